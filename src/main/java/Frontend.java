/*
 * Runs the menu screens, the team picker and the season between matches, and books each finished
 * match. The constructor reads shared_fe_entry_type and the score to pick the first screen.
 * HandleKey moves the cursor and calls Select or Back, which change screen through Open and may
 * set a pending command that the caller collects from Tick. Season state lives in IceHockey's
 * shared fields and in semis_teams and semis_result; Book, PlayWeek, Match and Opponent read and
 * update it in week order. Draw paints whichever screen is current.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Every menu screen. A new Frontend opens the screen that shared_fe_entry_type asks for; a
 * finished match is booked here, once, when the Frontend after its last period is built.
 */
public class Frontend implements Constant {

	/**
	 * Game's HUD also draws with these two fonts. Titles and menu items use the bold one; wrapped
	 * text and tables use the small one.
	 */
	public static Font MediumBoldFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	static Font SmallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * The four semifinalists in pairing order: index 0 meets 1 and index 2 meets 3. They are
	 * static, so the bracket survives from one Frontend to the next. semis_result holds the goals
	 * each team scored, at the same index.
	 */
	public static int[] semis_teams = new int[4];
	public static int[] semis_result = new int[4];

	/**
	 * Once exitSplash is set by confirming the exit prompt, HandleKey ignores every key and Draw
	 * shows only the splash. isExitConf shows the prompt over the current screen and sends keys to
	 * it.
	 */
	public boolean exitSplash = false;
	public int exitTime = 0;
	public boolean isExitConf = false;

	/** Regular season weeks; week WEEKS is the semifinal, WEEKS + 1 the final, WEEKS + 2 over. */
	static final int WEEKS = 10;

	/**
	 * Draw relies on this order: it shows the back icon only for ids above S_MAIN and below
	 * S_PERIOD, which are exactly the screens Back handles.
	 */
	private static final int S_MAIN = 0, S_OPTIONS = 1, S_HELP = 2, S_TEXT = 3, S_SEASON = 4, S_HUB = 5,
			S_TEAM = 6, S_PLAY = 7, S_STANDINGS = 8, S_STATS = 9, S_PERIOD = 10, S_RESULT = 11, S_WINNER = 12;

	private IceHockey parent;
	private Random rnd = new Random();
	private Sprite spr = new Sprite(null, 1);

	/**
	 * ret holds the pending command until Tick reads it. scroll is the first text line shown, or
	 * the division index 0 to 5 on the standings. items is null on screens without a menu.
	 */
	private int screen, title, cursor, scroll, ret;
	private int[] items;
	private String[] lines;
	/**
	 * team is the team shown in the picker. pick is 0 while choosing one's own team and 1 while
	 * choosing the opponent. ourTeam is the season team copied from shared_our_team.
	 */
	private int team, pick, ourTeam;
	private boolean season;
	/**
	 * Holds up to 15 rows for the latest booked week, each laid out as [team a, goals of a, team
	 * b, goals of b]. numResults counts the valid rows.
	 */
	private int[][] results = new int[15][4];
	private int numResults;

	public Frontend(IceHockey parent) {
		this.parent = parent;
		ourTeam = IceHockey.shared_our_team;
		int type = IceHockey.shared_fe_entry_type;

		// Game advances shared_current_period before returning, so 3 means three periods are done
		// and above 3 means an overtime period is done. Example: 2-2 after three periods leads to
		// the period screen for overtime. A game still tied after overtime is booked as a tie
		// outside the play-offs; in the play-offs the period is set back to 3 so another overtime
		// follows.
		if (type == FE_ENTRY_AFTERQUARTER) {
			int[] s = IceHockey.shared_score;
			// A drawn play-off match goes on to overtime until someone wins.
			if (IceHockey.shared_current_period > 3 && s[0] == s[1] && Playoff())
				IceHockey.shared_current_period = 3;
			if (IceHockey.shared_current_period > 3 || (IceHockey.shared_current_period == 3 && s[0] != s[1])) {
				Book();
				Open(S_RESULT);
			} else {
				Open(S_PERIOD);
			}
		} else if (type == FE_ENTRY_QUITGAME && IceHockey.shared_gametype == GAMETYPE_SEASON) {
			Open(S_HUB);
		} else {
			Open(S_MAIN);
			if (type == FE_ENTRY_FIRSTTIME && IceHockey.shared_option_sound == 0)
				parent.PlayTune("s1.mid");
		}
	}

	/** Returns 0 to stay, 1 to start a match (or its next period), 2 to ask to exit. */
	public synchronized int Tick() {
		int r = ret;
		ret = 0;
		return r;
	}

	public void Destroy() {
		items = null;
		lines = null;
		results = null;
	}

	/**
	 * True from the semifinal week on, when PlayWeek runs play-off matches.
	 */
	private static boolean Playoff() {
		return IceHockey.shared_gametype == GAMETYPE_SEASON && IceHockey.shared_current_week >= WEEKS;
	}

	/**
	 * Resets scroll and the menu, then sets the title and items for screens that have them. S_TEXT
	 * and S_TEAM have no case here, so their callers set the title after calling Open.
	 */
	private void Open(int s) {
		screen = s;
		scroll = 0;
		items = null;
		switch (s) {
		case S_MAIN:
			title = STR_MAINMENU;
			items = new int[] { STR_season, STR_quick_play, STR_options, STR_help, STR_about, STR_exit };
			break;
		case S_OPTIONS:
			title = STR_OPTIONS;
			// Each label is the option's first string id plus its 0/1 value, so an option's two
			// labels must be consecutive ids. This case returns before cursor is reset, which lets
			// Select place the cursor itself.
			items = new int[] { STR_soundon + IceHockey.shared_option_sound, STR_periodlength3 + IceHockey.shared_option_periodlen,
					STR_cameramodeplayer + IceHockey.shared_option_cameramode };
			return;
		case S_HELP:
			title = STR_HELP;
			items = new int[] { STR_HowToPlay, STR_PlayerControl, STR_GameModes, STR_Stats_Option };
			break;
		case S_SEASON:
			title = STR_SEASON;
			// Continue is offered only while a season team is set; PlayWeek clears it after the
			// final.
			items = IceHockey.shared_our_team != -1 ? new int[] { STR_new, STR_continue } : new int[] { STR_new };
			break;
		case S_HUB:
			title = STR_SEASON;
			items = new int[] { STR_play, STR_standings, STR_stats };
			break;
		case S_PLAY:
			int w = IceHockey.shared_current_week;
			title = w < WEEKS ? STR_PLAY : w == WEEKS ? STR_SEMIFINAL : STR_FINAL;
			break;
		case S_STANDINGS:
			title = STR_STANDINGS;
			break;
		case S_STATS:
			title = STR_STATS;
			break;
		case S_PERIOD:
			title = STR_endofperiod;
			break;
		case S_RESULT:
			title = IceHockey.shared_gametype == GAMETYPE_SEASON ? STR_RESULTS : STR_RESULT;
			break;
		case S_WINNER:
			title = STR_SEASONWINNER;
			break;
		}
		cursor = 0;
	}

	/**
	 * Wraps before calling Open, because Open leaves lines alone. Sets the title afterwards,
	 * because Open has no case for S_TEXT. The 20 pixels leave a margin on each side.
	 */
	private void OpenText(int t, String text) {
		lines = Wrap(text, SmallFont, IceHockey.canvasWidth - 20);
		Open(S_TEXT);
		title = t;
	}

	private void OpenTeam(boolean isSeason) {
		season = isSeason;
		// Each time the picker opens, it starts again at the first team and the first choice.
		pick = 0;
		team = 0;
		Open(S_TEAM);
		title = STR_SELECT_TEAM;
	}

	/**
	 * Clears the score and period, then asks the caller through Tick to start play. Both team ids
	 * must already be set.
	 */
	private void StartMatch(int type) {
		IceHockey.shared_gametype = type;
		IceHockey.shared_score[0] = 0;
		IceHockey.shared_score[1] = 0;
		IceHockey.shared_current_period = 0;
		ret = 1;
	}

	public synchronized void HandleKey(int key, int action) {
		// The left soft key confirms like fire; the right soft key means back.
		boolean fire = action == Canvas.FIRE || key == Canvas.KEY_NUM5 || key == LEFT_SOFTKEY;
		if (exitSplash)
			return;
		if (isExitConf) {
			if (fire)
				exitSplash = true;
			else if (key == RIGHT_SOFTKEY)
				isExitConf = false;
			return;
		}
		// Menus wrap the cursor: with six items, up from 0 goes to (0 + 5) % 6 = 5. Other screens
		// scroll text, stopping at the first and the last line.
		if (items != null) {
			if (action == Canvas.UP)
				cursor = (cursor + items.length - 1) % items.length;
			if (action == Canvas.DOWN)
				cursor = (cursor + 1) % items.length;
		} else if (action == Canvas.UP && scroll > 0) {
			scroll--;
		} else if (action == Canvas.DOWN && lines != null && scroll < lines.length - 1) {
			scroll++;
		}
		// Left and right cycle the six divisions on the standings and the 30 teams in the picker.
		// While choosing the opponent, the loop skips the team already chosen: with team 5 chosen
		// and 4 shown, right goes to 6.
		if (action == Canvas.LEFT || action == Canvas.RIGHT) {
			int d = action == Canvas.LEFT ? -1 : 1;
			if (screen == S_STANDINGS)
				scroll = (scroll + d + 6) % 6;
			if (screen == S_TEAM)
				do
					team = (team + d + 30) % 30;
				while (pick == 1 && team == IceHockey.shared_team_id[0]);
		}
		if (fire)
			Select();
		else if (key == RIGHT_SOFTKEY)
			Back();
	}

	/**
	 * The main, period, result and winner screens are not listed, so they have no way back.
	 */
	private void Back() {
		switch (screen) {
		case S_OPTIONS:
		case S_HELP:
		case S_SEASON:
		case S_HUB:
			Open(S_MAIN);
			break;
		case S_TEXT:
			// The about page is opened from the main menu, help pages from the help menu.
			Open(title == STR_ABOUT ? S_MAIN : S_HELP);
			break;
		case S_TEAM:
			// On the opponent step, back returns to choosing the first team and keeps the picker
			// open.
			if (pick == 1) {
				pick = 0;
				title = STR_SELECT_TEAM;
			} else {
				Open(season ? S_SEASON : S_MAIN);
			}
			break;
		case S_PLAY:
		case S_STANDINGS:
		case S_STATS:
			Open(S_HUB);
			break;
		}
	}

	/**
	 * Screens without a menu are handled first and return; the rest act on the item under the
	 * cursor.
	 */
	private void Select() {
		switch (screen) {
		case S_TEXT:
		case S_STANDINGS:
		case S_STATS:
			Back();
			return;
		case S_TEAM:
			// A new season clears the league and the season totals before the team is stored and
			// saved.
			if (season) {
				parent.resetSeasonVars();
				parent.resetSeasonStats();
				IceHockey.shared_our_team = ourTeam = team;
				parent.saveRMS();
				Open(S_HUB);
			} else if (pick == 0) {
				IceHockey.shared_team_id[0] = team;
				pick = 1;
				// The opponent choice starts on the next team, so the team just picked is not
				// shown first.
				team = (team + 1) % 30;
				title = STR_SELECT_OPPONENT;
			} else {
				IceHockey.shared_team_id[1] = team;
				StartMatch(GAMETYPE_QUICKGAME);
			}
			return;
		case S_PLAY:
			IceHockey.shared_team_id[0] = ourTeam;
			IceHockey.shared_team_id[1] = Opponent(ourTeam);
			StartMatch(GAMETYPE_SEASON);
			return;
		case S_PERIOD:
			ret = 1;
			return;
		case S_RESULT:
			// After the final the week has reached WEEKS + 2, which leads to the winner screen.
			if (IceHockey.shared_gametype != GAMETYPE_SEASON)
				Open(S_MAIN);
			else
				Open(IceHockey.shared_current_week > WEEKS + 1 ? S_WINNER : S_HUB);
			return;
		case S_WINNER:
			Open(S_MAIN);
			return;
		}
		int item = items[cursor];
		switch (item) {
		case STR_season:
			Open(S_SEASON);
			break;
		case STR_quick_play:
			OpenTeam(false);
			break;
		case STR_options:
			Open(S_OPTIONS);
			break;
		case STR_help:
			Open(S_HELP);
			break;
		case STR_about:
			OpenText(STR_ABOUT, IceHockey.strings[STR_COPYRIGHT] + "\n" + IceHockey.strings[STR_CREDITS] + "\n"
					+ IceHockey.strings[STR_developedby]);
			break;
		case STR_exit:
			ret = 2;
			break;
		case STR_soundon:
		case STR_soundoff:
			// XOR flips the stored 0/1 value; the options screen rebuilt below then shows the new
			// label.
			IceHockey.shared_option_sound ^= 1;
			break;
		case STR_periodlength3:
		case STR_periodlength5:
			IceHockey.shared_option_periodlen ^= 1;
			break;
		case STR_cameramodeplayer:
		case STR_cameramodepuck:
			IceHockey.shared_option_cameramode ^= 1;
			break;
		case STR_new:
			OpenTeam(true);
			break;
		case STR_continue:
			Open(S_HUB);
			break;
		case STR_play:
			if (Opponent(ourTeam) >= 0) {
				Open(S_PLAY);
			} else {
				// Our team is out of the play-offs: the rest is simulated and shown.
				PlayWeek();
				parent.saveRMS();
				Open(S_RESULT);
			}
			break;
		case STR_standings:
			Open(S_STANDINGS);
			break;
		case STR_stats:
			Open(S_STATS);
			break;
		default:
			// The help topics: each topic's page title and text follow its menu string.
			OpenText(item + 1, IceHockey.strings[item + 2]);
		}
		// Any choice made while the options are shown rebuilds the screen, so its labels reflect
		// the new values. The cursor is put on the row of the chosen string id by comparing that
		// id with each row's first id, and the options are saved.
		if (screen == S_OPTIONS) {
			Open(S_OPTIONS);
			cursor = item < STR_periodlength3 ? 0 : item < STR_cameramodeplayer ? 1 : 2;
			parent.saveRMS();
		}
	}

	/** Books the finished match in the totals (and in a season the league) and saves. */
	private void Book() {
		// Scores are taken from team_id[0], the user's team. Index 0 of each total is the all-time
		// count and index 1 the season count, so a quick game updates only index 0. A loss after
		// period 3 counts as an overtime loss; ties only reach here outside the play-offs.
		int[] s = IceHockey.shared_score;
		boolean inSeason = IceHockey.shared_gametype == GAMETYPE_SEASON;
		for (int i = 0; i < (inSeason ? 2 : 1); i++) {
			IceHockey.shared_total_games_played[i]++;
			if (s[0] > s[1])
				IceHockey.shared_total_games_won[i]++;
			else if (s[0] == s[1])
				IceHockey.shared_total_games_tied[i]++;
			else if (IceHockey.shared_current_period > 3)
				IceHockey.shared_total_games_otlost[i]++;
			else
				IceHockey.shared_total_games_lost[i]++;
			IceHockey.shared_total_goals_for[i] += s[0];
			IceHockey.shared_total_goals_against[i] += s[1];
		}
		// PlayWeek reads shared_score for our own match, so it runs here before anything else can
		// change the score.
		if (inSeason)
			PlayWeek();
		parent.saveRMS();
	}

	/** The team at place k of week w in a circle schedule: every team plays one other a week. */
	private static int Slot(int k, int w) {
		// Team 0 stays fixed while teams 1..29 rotate one place each week, and place k meets place
		// 29 - k, giving 15 matches. In week 0, places 0 and 29 hold teams 0 and 29. In week 1,
		// place 29 holds 1 + 29 % 29 = 1, so team 0 meets team 1.
		return k == 0 ? 0 : 1 + (k - 1 + w) % 29;
	}

	/** This week's opponent of team t, or -1 when t is out of the play-offs. */
	private static int Opponent(int t) {
		int w = IceHockey.shared_current_week;
		// In a regular week places 0..29 hold all 30 teams, so the search finds any team id from 0
		// to 29.
		if (w < WEEKS) {
			for (int k = 0;; k++)
				if (Slot(k, w) == t)
					return Slot(29 - k, w);
		}
		// In the semifinal week the pairs are 0-1 and 2-3 of semis_teams; in the final they are
		// the two semifinal winners. i ^ 1 gives the partner index, pairing 0 with 1 and 2 with 3.
		int[] f = w == WEEKS ? semis_teams : new int[] { SemiWinner(0), SemiWinner(2) };
		for (int i = 0; i < f.length; i++)
			if (f[i] == t)
				return f[i ^ 1];
		return -1;
	}

	private static int SemiWinner(int i) {
		// Play-off matches never end tied: Match breaks simulated ties, and a drawn play-off match
		// of ours goes to another overtime.
		return semis_result[i] > semis_result[i + 1] ? semis_teams[i] : semis_teams[i + 1];
	}

	/**
	 * Books the week's matches: ours from shared_score, the others simulated from TeamStats. After
	 * the last week the top four meet in the semifinals, their winners in the final.
	 */
	private void PlayWeek() {
		int w = IceHockey.shared_current_week;
		// numResults restarts so the results screen shows only this week.
		numResults = 0;
		if (w < WEEKS) {
			for (int k = 0; k < 15; k++)
				Match(Slot(k, w), Slot(29 - k, w), false);
			// After the last regular week, four passes each pick the team with the most points
			// (column 5 of league) among those not yet taken. With equal points the lower id wins,
			// because the test is strict.
			if (w + 1 == WEEKS) {
				int[] top = new int[4];
				boolean[] taken = new boolean[30];
				for (int i = 0; i < 4; i++) {
					int best = -1;
					for (int t = 0; t < 30; t++)
						if (!taken[t] && (best < 0 || IceHockey.league[t][5] > IceHockey.league[best][5]))
							best = t;
					taken[best] = true;
					top[i] = best;
				}
				// First against fourth, second against third.
				semis_teams[0] = top[0];
				semis_teams[1] = top[3];
				semis_teams[2] = top[1];
				semis_teams[3] = top[2];
			}
		} else if (w == WEEKS) {
			for (int i = 0; i < 4; i += 2) {
				int[] r = Match(semis_teams[i], semis_teams[i + 1], true);
				semis_result[i] = r[1];
				semis_result[i + 1] = r[3];
			}
		} else {
			int[] r = Match(SemiWinner(0), SemiWinner(2), true);
			// r[0] and r[2] are the two finalists, and r[1] and r[3] their goals.
			IceHockey.final_winner = r[1] > r[3] ? r[0] : r[2];
			if (IceHockey.final_winner == ourTeam)
				IceHockey.shared_total_seasons_won++;
			// Clearing the season team ends the season, so the season menu then offers only a new
			// one.
			IceHockey.shared_our_team = -1;
		}
		// Each call advances one week, so the semifinal is played in week WEEKS and the final in
		// WEEKS + 1.
		IceHockey.shared_current_week++;
	}

	/** One match of the week, ours or simulated, recorded for the results screen. */
	private int[] Match(int a, int b, boolean playoff) {
		// Reuses the next preallocated row; a week books at most 15 matches.
		int[] r = results[numResults++];
		int[] s = IceHockey.shared_score;
		boolean ot = false;
		r[0] = a;
		r[2] = b;
		if (a == ourTeam || b == ourTeam) {
			// shared_score[0] is always our team's goals, so it goes to whichever side our team is
			// on.
			r[1] = s[a == ourTeam ? 0 : 1];
			r[3] = s[a == ourTeam ? 1 : 0];
			ot = IceHockey.shared_current_period > 3;
		} else {
			// A simulated team scores from 0 up to 1 + half the sum of its TeamStats columns 1 and
			// 2. With 3 and 4 the bound is 2 + 3 = 5, giving 0 to 4 goals.
			r[1] = rnd.nextInt(2 + (IceHockey.TeamStats[a][1] + IceHockey.TeamStats[a][2]) / 2);
			r[3] = rnd.nextInt(2 + (IceHockey.TeamStats[b][1] + IceHockey.TeamStats[b][2]) / 2);
			// Each pass adds a goal to side 1 or side 3 at random until the tie is gone, and marks
			// the match as overtime.
			while (playoff && r[1] == r[3]) {
				ot = true;
				r[1 + 2 * rnd.nextInt(2)]++;
			}
		}
		// Only regular weeks count in the league. Columns 1 to 5 are games played, won, tied, lost
		// and points, as the standings show. A win gives 2 points, a tie 1 each and an overtime
		// loss 1.
		if (!playoff) {
			int[][] l = IceHockey.league;
			l[a][1]++;
			l[b][1]++;
			if (r[1] == r[3]) {
				l[a][3]++;
				l[b][3]++;
				l[a][5]++;
				l[b][5]++;
			} else {
				int win = r[1] > r[3] ? a : b, lose = r[1] > r[3] ? b : a;
				l[win][2]++;
				l[win][5] += 2;
				l[lose][4]++;
				if (ot)
					l[lose][5]++;
			}
		}
		return r;
	}

	/**
	 * Breaks s into lines no wider than w pixels, at spaces and newlines. At each separator it
	 * tests the text since the line start; if that is too wide, the line ends at the previous
	 * separator. The loop runs one place past the end with a pretend newline so the last line is
	 * kept. Example: for "aa bb cc" where only "aa bb" fits, the result is "aa bb" then "cc". A
	 * word wider than w stays whole.
	 */
	static String[] Wrap(String s, Font f, int w) {
		Vector v = new Vector();
		int start = 0, last = 0;
		for (int i = 0; i <= s.length(); i++) {
			char c = i < s.length() ? s.charAt(i) : '\n';
			if (c == ' ' || c == '\n') {
				if (f.stringWidth(s.substring(start, i)) > w && last > start) {
					v.addElement(s.substring(start, last));
					start = last + 1;
				}
				if (c == '\n') {
					v.addElement(s.substring(start, i));
					start = i + 1;
				}
				last = i;
			}
		}
		String[] out = new String[v.size()];
		v.copyInto(out);
		return out;
	}

	private void DrawLogo(Graphics g, int t, int x, int y) {
		spr.SetXY(x, y);
		spr.SetFrame(0);
		// Logos come in two sheets of 15, each a 5-by-3 grid. Team 22 is on the second sheet in
		// cell 7, which is column 2, row 1.
		spr.DrawFromImage(IceHockey.static_images[IMG_TEAMLOGOS1 + t / 15], g, (t % 15) % 5, (t % 15) / 5, 5, 3);
		GameCanvas.ResetClip(g);
	}

	static void Text(Graphics g, String s, int x, int y, int colour) {
		g.setColor(colour);
		g.drawString(s, x, y, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Draws the label at the left and two values right-aligned at fixed pixel columns 170 and 232.
	 */
	private static void Row(Graphics g, String label, String a, String b, int y) {
		g.setColor(0xffffff);
		g.drawString(label, 8, y, Graphics.TOP | Graphics.LEFT);
		g.drawString(a, 170, y, Graphics.TOP | Graphics.RIGHT);
		g.drawString(b, 232, y, Graphics.TOP | Graphics.RIGHT);
	}

	public void Draw(Graphics g) {
		int w = IceHockey.canvasWidth, h = IceHockey.canvasHeight, cx = w / 2;
		Image[] im = IceHockey.static_images;
		String[] str = IceHockey.strings;
		GameCanvas.ResetClip(g);
		// Once the exit is confirmed, only the splash image is drawn.
		if (exitSplash) {
			g.setColor(0xffffff);
			g.fillRect(0, 0, w, h);
			g.drawImage(im[IMG_EXIT_SPLASH], cx, h / 2, Graphics.HCENTER | Graphics.VCENTER);
			return;
		}
		g.setColor(0x1e2850);
		g.fillRect(0, 0, w, h);
		g.drawImage(im[IMG_CORNERICON], 4, 4, Graphics.TOP | Graphics.LEFT);
		g.setFont(MediumBoldFont);
		Text(g, str[title], cx, 8, 0xffd200);
		g.drawImage(im[IMG_TM], cx + MediumBoldFont.stringWidth(str[title]) / 2, 8, Graphics.TOP | Graphics.LEFT);
		g.drawImage(im[IMG_FORWARD], 4, h - 4, Graphics.BOTTOM | Graphics.LEFT);
		// The back icon appears only on screens that Back handles.
		if (screen != S_MAIN && screen < S_PERIOD)
			g.drawImage(im[IMG_BACK], w - 4, h - 4, Graphics.BOTTOM | Graphics.RIGHT);
		int[] s = IceHockey.shared_score;
		int t0 = IceHockey.shared_team_id[0], t1 = IceHockey.shared_team_id[1];
		int y = 40, week = IceHockey.shared_current_week;

		if (screen == S_HUB || screen == S_PLAY) {
			// Weeks are shown counting from 1; from the semifinal week on, the play-off round is
			// named instead.
			Text(g, week < WEEKS ? str[STR_WEEK] + " " + (week + 1) : str[week == WEEKS ? STR_semifinal : STR_final], cx, y, 0xffffff);
			y += 30;
		}
		// The menu is hidden while the exit prompt is up.
		if (items != null && !isExitConf) {
			for (int i = 0; i < items.length; i++, y += 30) {
				if (i == cursor) {
					g.setColor(0x3c5aa0);
					g.fillRect(20, y - 4, w - 40, 26);
				}
				Text(g, str[items[i]], cx, y, i == cursor ? 0xffd200 : 0xffffff);
			}
		}
		g.setFont(SmallFont);
		int lh = SmallFont.getHeight();
		switch (screen) {
		case S_TEXT:
			if (scroll > 0)
				g.drawImage(im[IMG_UP], cx, 30, Graphics.TOP | Graphics.HCENTER);
			// Draws from the scroll line down to 50 pixels above the bottom; the down arrow shows
			// when the text was cut off there.
			for (int i = scroll; i < lines.length && y < h - 50; i++, y += lh)
				Text(g, lines[i], cx, y, 0xffffff);
			if (y >= h - 50)
				g.drawImage(im[IMG_DOWN], cx, h - 40, Graphics.TOP | Graphics.HCENTER);
			break;
		case S_TEAM:
			g.drawImage(im[IMG_LEFT], 10, 90, Graphics.TOP | Graphics.LEFT);
			g.drawImage(im[IMG_RIGHT], w - 10, 90, Graphics.TOP | Graphics.RIGHT);
			DrawLogo(g, team, cx - 20, 80);
			Text(g, IceHockey.TeamNamesLong[team], cx, 130, 0xffffff);
			// Three stat rows whose labels are consecutive ids from STR_SPEED, each showing one
			// star per point of that TeamStats column.
			for (int i = 0; i < 3; i++) {
				Row(g, str[STR_SPEED + i], "", "", 170 + i * 24);
				for (int n = 0; n < IceHockey.TeamStats[team][i]; n++)
					g.drawImage(im[IMG_STAR], 120 + n * 16, 170 + i * 24, Graphics.TOP | Graphics.LEFT);
			}
			break;
		case S_PLAY:
			int them = Opponent(ourTeam);
			DrawLogo(g, ourTeam, 30, 120);
			g.drawImage(im[IMG_VS], cx, 128, Graphics.TOP | Graphics.HCENTER);
			DrawLogo(g, them, w - 70, 120);
			Text(g, IceHockey.TeamNamesLong[ourTeam], cx, 180, 0xffffff);
			Text(g, IceHockey.TeamNamesLong[them], cx, 200, 0xffffff);
			break;
		case S_PERIOD:
			Text(g, IceHockey.TeamNamesShort[t0] + "  " + s[0] + " - " + s[1] + "  " + IceHockey.TeamNamesShort[t1], cx, 90, 0xffffff);
			// The label id is offset by the number of periods already played.
			Text(g, str[STR_1stPeriod + IceHockey.shared_current_period], cx, 130, 0xffd200);
			break;
		case S_RESULT:
			// A quick game, or a season result with no booked week, shows a single score line.
			// Otherwise every match of the week is listed, with ours in yellow.
			if (IceHockey.shared_gametype != GAMETYPE_SEASON || numResults == 0)
				Text(g, IceHockey.TeamNamesLong[t0] + "  " + s[0] + " - " + s[1] + "  " + IceHockey.TeamNamesLong[t1], cx, y + 40, 0xffffff);
			for (int i = 0; i < numResults; i++, y += lh + 1)
				Text(g, IceHockey.TeamNamesShort[results[i][0]] + "  " + results[i][1] + " - " + results[i][3] + "  "
						+ IceHockey.TeamNamesShort[results[i][2]], cx, y, results[i][0] == ourTeam || results[i][2] == ourTeam ? 0xffd200 : 0xffffff);
			break;
		case S_STANDINGS:
			// scroll selects the division; its five team ids sit at index scroll * 5 in
			// IceHockey.division.
			Text(g, str[STR_AtlanticDivision + scroll], cx, y, 0xffd200);
			y += 2 * lh;
			int[][] l = IceHockey.league;
			// A copy is sorted by points in descending order, so the shared division order stays
			// unchanged.
			int[] d = new int[5];
			System.arraycopy(IceHockey.division, scroll * 5, d, 0, 5);
			for (int i = 0; i < 5; i++)
				for (int j = i + 1; j < 5; j++)
					if (l[d[j]][5] > l[d[i]][5]) {
						int tmp = d[i];
						d[i] = d[j];
						d[j] = tmp;
					}
			g.drawString("GP  W  T  L  PTS", w - 8, y, Graphics.TOP | Graphics.RIGHT);
			for (int i = 0; i < 5; i++) {
				y += lh + 4;
				int[] r = l[d[i]];
				g.setColor(d[i] == ourTeam ? 0xffd200 : 0xffffff);
				g.drawString(IceHockey.TeamNamesShort[d[i]], 8, y, Graphics.TOP | Graphics.LEFT);
				g.drawString(r[1] + "  " + r[2] + "  " + r[3] + "  " + r[4] + "  " + r[5], w - 8, y, Graphics.TOP | Graphics.RIGHT);
			}
			break;
		case S_STATS:
			// Rows follow the label ids from STR_GamesPlayed. The season column reads index 1 and
			// the All column index 0, matching Book.
			int[][] v = { IceHockey.shared_total_games_played, IceHockey.shared_total_games_won, IceHockey.shared_total_games_tied,
					IceHockey.shared_total_games_lost, IceHockey.shared_total_goals_for, IceHockey.shared_total_goals_against };
			Row(g, "", str[STR_season], "All", y);
			for (int i = 0; i < 6; i++) {
				y += lh + 6;
				String a = "" + v[i][1], b = "" + v[i][0];
				// The lost row shows regulation losses and overtime losses side by side, as
				// lost/OT.
				if (i == 3) {
					a += "/" + IceHockey.shared_total_games_otlost[1];
					b += "/" + IceHockey.shared_total_games_otlost[0];
				}
				Row(g, str[STR_GamesPlayed + i], a, b, y);
			}
			Row(g, str[STR_SeasonsWon], "", "" + IceHockey.shared_total_seasons_won, y + 2 * lh);
			break;
		case S_WINNER:
			g.drawImage(im[IMG_STANLEYCUP], cx, 50, Graphics.TOP | Graphics.HCENTER);
			DrawLogo(g, IceHockey.final_winner, cx - 20, 150);
			Text(g, IceHockey.TeamNamesLong[IceHockey.final_winner], cx, 200, 0xffffff);
			if (IceHockey.final_winner == ourTeam)
				Text(g, str[STR_congratulations], cx, 230, 0xffd200);
			break;
		}
		// The exit prompt is drawn last so it covers the screen beneath.
		if (isExitConf) {
			g.setColor(0x3c5aa0);
			g.fillRect(20, h / 2 - 30, w - 40, 60);
			g.setFont(MediumBoldFont);
			Text(g, str[STR_quit], cx, h / 2 - 10, 0xffffff);
			g.drawImage(im[IMG_BACK], w - 4, h - 4, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}
}
