/*
 * Plays one period of a match as a state machine driven by Tick: face-off, running play, goal
 * pause, fight, end of period and pause. Each running tick chooses the user's skater, steers it
 * from the held keys, moves the other skaters by AI and the goalies toward the puck, and resolves
 * shots and checks. It then moves the puck and tests for saves and goals. HandleKey only sets
 * flags or switches pause on and off; Tick consumes the fire flag, so a press acts on one tick.
 * Draw reads the same positions and camY, which Tick eases after every state step.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One period of a match on the ice; the score is carried in IceHockey.shared_score. The rink is
 * 240x480 with the user's team attacking the top goal. Positions and speeds are in 1/16 pixel.
 */
public class Game implements Constant {

	/**
	 * A value of 1920 is 120 pixels.
	 */
	private static final int F = 16;
	/**
	 * Rink geometry in pixels: the goal lines are at 48 and 432, and the goal mouth runs from x
	 * 104 to 136.
	 */
	private static final int RINK_H = 480, GOAL_TOP = 48, GOAL_BOTTOM = 432, POST_L = 104, POST_R = 136;
	/** Skaters 0..2 are the user's team, 3..5 the CPU's; 6 is the user's goalie, 7 the CPU's. */
	private static final int NUM = 8;
	/**
	 * The eight facing directions, with index 0 pointing up and turning clockwise: 2 is right, 4
	 * down, 6 left.
	 */
	private static final int[] DX = { 0, 1, 1, 1, 0, -1, -1, -1 }, DY = { -1, -1, 0, 1, 1, 1, 0, -1 };
	/**
	 * Face-off spots in pixels. The user's skaters stand just below centre ice and the CPU's just
	 * above; each goalie stands in front of its own goal, the user's at the bottom.
	 */
	private static final int[] HOME_X = { 120, 60, 180, 120, 60, 180, 120, 120 },
			HOME_Y = { 252, 272, 272, 228, 208, 208, GOAL_BOTTOM - 8, GOAL_TOP + 8 };

	private IceHockey parent;
	private Random rnd = new Random();
	private Sprite spr = new Sprite(null, 1);
	/**
	 * The TeamStats rows of the two teams. Column 0 sets skating speed and face-off odds; column 1
	 * sets goalie speed and shot accuracy; column 2 sets shot power, the CPU's checking rate and
	 * its fight punches.
	 */
	private int[][] stats = new int[2][];

	/**
	 * user is the skater the keys steer. timer counts down the face-off, goal and end pauses, and
	 * counts up after a fight. clock is the ticks left in the period. camY is the top of the view
	 * in rink pixels.
	 */
	int state = GAME_STATE_INIT, user;
	private int prevState, timer, clock, camY, cursor;
	private boolean fire, quit;
	int[] x = new int[NUM], y = new int[NUM];
	/**
	 * Per player: down is the ticks left lying on the ice, hit the ticks left in the hit pose, and
	 * nograb the ticks before the skater may take the puck again.
	 */
	private int[] vx = new int[NUM], vy = new int[NUM], dir = new int[NUM],
			down = new int[NUM], hit = new int[NUM], nograb = new int[NUM];
	/**
	 * owner is the player carrying the puck, or -1 while it is loose.
	 */
	int px, py, owner = -1;
	private int pvx, pvy;
	/** Punches each fighter (the user's first) can still take, and the fight frame drawn. */
	private int[] hp = new int[2];
	private int fightFrame, punch;

	public Game(IceHockey parent) {
		this.parent = parent;
		stats[0] = IceHockey.TeamStats[IceHockey.shared_team_id[0]];
		stats[1] = IceHockey.TeamStats[IceHockey.shared_team_id[1]];
		// The clock runs at 25 ticks a second, since Draw divides by 25 to show it, so 3 minutes
		// is 4500 ticks.
		clock = (IceHockey.shared_option_periodlen == 0 ? 3 : 5) * 60 * 25;
		GameCanvas.ResetKeys();
	}

	private static int Team(int p) {
		// Skaters 0..2 give team 0 and skaters 3..5 team 1; goalies 6 and 7 give 0 and 1.
		return p < 6 ? p / 3 : p - 6;
	}

	private static int Dist(int dx, int dy) {
		dx = Math.abs(dx);
		dy = Math.abs(dy);
		// A cheap distance: the longer side plus half the shorter. For (30, 40) it gives 40 + 15 =
		// 55, against a true 50.
		return Math.max(dx, dy) + Math.min(dx, dy) / 2;
	}

	/** The skater of the team starting at first that stands nearest (tx, ty), or -1. */
	private int Nearest(int first, int tx, int ty) {
		// Skaters lying down are skipped, so the result is -1 only when all three are down.
		int best = -1;
		for (int p = first; p < first + 3; p++)
			if (down[p] == 0 && (best < 0 || Dist(x[p] - tx, y[p] - ty) < Dist(x[best] - tx, y[best] - ty)))
				best = p;
		return best;
	}

	/** Returns 1 when this Game is over: the period ended or the match was quit. */
	public int Tick() {
		switch (state) {
		case GAME_STATE_INIT:
			// Period 3 is overtime.
			if (IceHockey.shared_current_period == 3)
				parent.playSound(SND_OVERTIME);
			FaceOff();
			break;
		case GAME_STATE_FACE_OFF:
			if (--timer == 0) {
				// The puck goes to skater 0 or 3, each side's centre, with odds set by column 0.
				// With 4 against 2, nextInt(6) < 4 gives the user's team four chances in six.
				owner = rnd.nextInt(stats[0][0] + stats[1][0]) < stats[0][0] ? 0 : 3;
				parent.playSound(SND_FACEOFF);
				state = GAME_STATE_RUN;
			}
			break;
		case GAME_STATE_RUN:
			Run();
			break;
		case GAME_STATE_SCORE:
			// A goal in overtime ends the period at once; otherwise play restarts with a face-off.
			if (--timer == 0) {
				if (IceHockey.shared_current_period == 3)
					End();
				else
					FaceOff();
			}
			break;
		case GAME_STATE_FIGHT:
			Fight();
			break;
		case GAME_STATE_FINISHED:
			if (--timer == 0) {
				// Frontend reads the advanced period and this entry type to choose between the
				// next period and the result.
				IceHockey.shared_current_period++;
				IceHockey.shared_fe_entry_type = FE_ENTRY_AFTERQUARTER;
				return 1;
			}
			break;
		case GAME_STATE_PAUSED:
			if (quit) {
				IceHockey.shared_fe_entry_type = FE_ENTRY_QUITGAME;
				return 1;
			}
			break;
		}
		// fire is cleared after every state has had its tick, so one press acts once.
		fire = false;
		// The camera aims to centre on the user's skater or on the puck, clamped to the rink. Each
		// tick it moves a quarter of the remaining gap: from 100 toward 200 it moves 25.
		int target = (IceHockey.shared_option_cameramode == 0 ? y[user] : py) / F - IceHockey.canvasHeight / 2;
		camY += (Math.max(0, Math.min(RINK_H - IceHockey.canvasHeight, target)) - camY) / 4;
		return 0;
	}

	private void FaceOff() {
		// Everyone returns to the face-off spots and the puck is set loose at centre ice. The
		// timer gives 25 ticks before the draw.
		for (int p = 0; p < NUM; p++) {
			x[p] = HOME_X[p] * F;
			y[p] = HOME_Y[p] * F;
			vx[p] = vy[p] = down[p] = hit[p] = 0;
			dir[p] = Team(p) == 0 ? 0 : 4;
		}
		px = 120 * F;
		py = 240 * F;
		pvx = pvy = 0;
		owner = -1;
		user = 0;
		timer = 25;
		state = GAME_STATE_FACE_OFF;
		parent.playSound(SND_WHISTLE);
	}

	private void End() {
		parent.playSound(SND_SIREN);
		state = GAME_STATE_FINISHED;
		timer = 50;
	}

	private void Run() {
		// The clock counts down only in running play, not during face-offs, goal pauses or fights.
		if (--clock <= 0) {
			End();
			return;
		}
		// The user steers the skater with the puck, else the one nearest the puck.
		int n = owner >= 0 && owner < 3 ? owner : Nearest(0, px, py);
		if (n >= 0)
			user = n;
		int k = GameCanvas.GetKeys();
		// Number keys give diagonals: 9 sets sx and sy to 1 (down and right), and 1 sets both to
		// -1.
		int sx = ((k & (KEY_RIGHT | KEY_3 | KEY_9)) != 0 ? 1 : 0) - ((k & (KEY_LEFT | KEY_1 | KEY_7)) != 0 ? 1 : 0);
		int sy = ((k & (KEY_DOWN | KEY_7 | KEY_9)) != 0 ? 1 : 0) - ((k & (KEY_UP | KEY_1 | KEY_3)) != 0 ? 1 : 0);
		// A skater lying down keeps gliding while its speed decays; the others follow the keys or
		// the AI.
		for (int p = 0; p < 6; p++) {
			if (hit[p] > 0)
				hit[p]--;
			if (down[p] > 0) {
				down[p]--;
				Steer(p, 0, 0);
			} else if (p == user) {
				Steer(p, sx, sy);
			} else {
				AI(p);
			}
		}
		// Goalies move only sideways. They follow the puck's x, held between the posts with 4
		// pixels to spare, at 12 + 2 * column 1 sixteenths per tick.
		for (int g = 6; g < NUM; g++) {
			int tx = Math.max((POST_L + 4) * F, Math.min((POST_R - 4) * F, px));
			int sp = 12 + 2 * stats[Team(g)][1];
			x[g] += Math.max(-sp, Math.min(sp, tx - x[g]));
		}
		// Fire shoots when the user's skater carries the puck. Otherwise it checks the nearest CPU
		// skater if one is within 20 pixels, or swings at nothing.
		if (fire) {
			if (owner == user)
				Shoot(user);
			else {
				int q = Nearest(3, x[user], y[user]);
				Check(user, q >= 0 && Dist(x[q] - x[user], y[q] - y[user]) < 20 * F ? q : -1);
			}
		}
		// Each CPU skater near the user's carrier checks with a chance of 1 in 48 - 4 * column 2
		// per tick; with column 2 at 3, that is 1 in 36.
		for (int p = 3; p < 6; p++)
			if (owner >= 0 && owner < 3 && down[p] == 0 && Dist(x[p] - x[owner], y[p] - y[owner]) < 12 * F
					&& rnd.nextInt(48 - 4 * stats[1][2]) == 0)
				Check(p, owner);
		MovePuck();
	}

	private void AI(int p) {
		// By default a skater holds its home column and stays 50 pixels behind the puck on its own
		// goal's side: the user's team below the puck, the CPU's above it.
		int t = Team(p), tx = HOME_X[p] * F, ty = py + (t == 0 ? 50 : -50) * F;
		if (owner == p) {
			// The CPU carries the puck toward the user's goal and shoots from close in.
			tx = 120 * F;
			ty = (GOAL_BOTTOM - 40) * F;
			if (y[p] > 380 * F || (y[p] > 330 * F && rnd.nextInt(12) == 0))
				Shoot(p);
		} else if (t == 1 && (owner < 3 || owner > 5) && p == Nearest(3, px, py)) {
			tx = px;
			ty = py;
		}
		// A 4-pixel dead zone keeps a skater from shaking around its target.
		Steer(p, tx > x[p] + 4 * F ? 1 : tx < x[p] - 4 * F ? -1 : 0, ty > y[p] + 4 * F ? 1 : ty < y[p] - 4 * F ? -1 : 0);
	}

	/** Accelerates skater p toward the direction (sx, sy) at its team's speed. */
	private void Steer(int p, int sx, int sy) {
		// Speed is 20 + 4 * column 0 sixteenths per tick, cut to three quarters on diagonals.
		// Velocity closes a quarter of the gap each tick: with column 0 at 3, it rises from 0 by 8
		// toward 32.
		int sp = 20 + 4 * stats[Team(p)][0];
		if (sx != 0 && sy != 0)
			sp = sp * 3 / 4;
		vx[p] += (sx * sp - vx[p]) / 4;
		vy[p] += (sy * sp - vy[p]) / 4;
		// Skaters are kept inside the boards.
		x[p] = Math.max(14 * F, Math.min(226 * F, x[p] + vx[p]));
		y[p] = Math.max(22 * F, Math.min((RINK_H - 22) * F, y[p] + vy[p]));
		// Facing changes only while a direction is held, so a skater keeps its last facing when
		// the keys are released.
		for (int d = 0; d < 8; d++)
			if ((sx != 0 || sy != 0) && DX[d] == sx && DY[d] == sy)
				dir[p] = d;
	}

	/** Shoots at the side of the goal the goalie leaves open, as accurate and hard as the team. */
	private void Shoot(int p) {
		// g is the opposing goalie: 7 for the user's team and 6 for the CPU's. The aim is 5 pixels
		// inside the post away from the goalie, spread by err. With column 1 at 4, err is 8 and an
		// aim at the left post falls between 101 and 117 pixels.
		int t = Team(p), g = 7 - t;
		int err = (6 - stats[t][1]) * 4;
		int tx = ((x[g] > 120 * F ? POST_L + 5 : POST_R - 5) + rnd.nextInt(2 * err + 1) - err) * F;
		int ty = (t == 0 ? GOAL_TOP - 8 : GOAL_BOTTOM + 8) * F;
		// The speed 64 + 8 * column 2 is split along the aim using Dist as the length; max keeps
		// that length at least 1 so the division never divides by zero.
		int sp = 64 + 8 * stats[t][2], len = Math.max(1, Dist(tx - px, ty - py));
		pvx = (tx - px) * sp / len;
		pvy = (ty - py) * sp / len;
		owner = -1;
		// The shooter cannot take the puck back for 10 ticks.
		nograb[p] = 10;
		hit[p] = 6;
	}

	/** Player p checks q (none when -1): q falls and loses the puck; now and then a fight starts. */
	private void Check(int p, int q) {
		hit[p] = 8;
		if (q < 0)
			return;
		// The checked skater lies down for 30 ticks. A puck it drops keeps its velocity, and that
		// skater cannot take it back for 30 ticks.
		down[q] = 30;
		if (owner == q) {
			owner = -1;
			pvx = vx[q];
			pvy = vy[q];
			nograb[q] = 30;
		}
		// One check in six starts a fight, with three punches for each side.
		if (rnd.nextInt(6) == 0) {
			hp[0] = hp[1] = 3;
			fightFrame = punch = timer = 0;
			state = GAME_STATE_FIGHT;
			parent.playSound(SND_CROWD);
		}
	}

	private void MovePuck() {
		int ox = px, oy = py;
		if (owner >= 0) {
			// A carried puck sits 6 pixels ahead of its carrier in the facing direction.
			px = x[owner] + DX[dir[owner]] * 6 * F;
			py = y[owner] + DY[dir[owner]] * 6 * F;
		} else {
			px += pvx;
			py += pvy;
			// Friction removes a thirty-second of the speed each tick.
			pvx -= pvx / 32;
			pvy -= pvy / 32;
			// When the puck hits the boards it goes back to its last position and its speed on
			// that axis reverses.
			if (px < 12 * F || px > 228 * F) {
				pvx = -pvx;
				px = ox;
			}
			if (py < 20 * F || py > (RINK_H - 20) * F) {
				pvy = -pvy;
				py = oy;
			}
			// The lowest-numbered free skater within 8 pixels takes the puck, so the user's
			// skaters are tested first.
			for (int p = 0; p < 6 && owner < 0; p++)
				if (down[p] == 0 && nograb[p] == 0 && Math.abs(x[p] - px) < 8 * F && Math.abs(y[p] - py) < 8 * F)
					owner = p;
		}
		for (int p = 0; p < 6; p++)
			if (nograb[p] > 0)
				nograb[p]--;
		// A goalie who reaches the puck clears it up the ice.
		for (int g = 6; g < NUM; g++)
			if (Math.abs(x[g] - px) < 8 * F && Math.abs(y[g] - py) < 6 * F) {
				// Any carrier cannot take the puck back for 20 ticks. The puck is sent 3 pixels
				// per tick away from the goalie's goal, with a sideways speed of -2 to 2 pixels.
				// It is placed three ticks of travel ahead, outside the goalie's 6-pixel reach,
				// and the return skips the goal test.
				if (owner >= 0)
					nograb[owner] = 20;
				owner = -1;
				pvx = (rnd.nextInt(5) - 2) * F;
				pvy = (g == 6 ? -3 : 3) * F;
				py = y[g] + pvy * 3;
				return;
			}
		// Each goal area is a 16-pixel band behind a goal line, reaching 4 pixels past each post.
		boolean top = py < GOAL_TOP * F && py > (GOAL_TOP - 16) * F, bottom = py > GOAL_BOTTOM * F && py < (GOAL_BOTTOM + 16) * F;
		if ((top || bottom) && px > (POST_L - 4) * F && px < (POST_R + 4) * F) {
			boolean mouth = px >= POST_L * F && px <= POST_R * F;
			// A goal counts only when the puck crossed the line from the ice side this tick; the
			// user's team scores at the top.
			if (mouth && top && oy >= GOAL_TOP * F)
				Score(0);
			else if (mouth && bottom && oy <= GOAL_BOTTOM * F)
				Score(1);
			else {
				// Off the posts or the back of the net.
				owner = -1;
				pvx = -pvx;
				pvy = -pvy;
				px = ox;
				py = oy;
			}
		}
	}

	private void Score(int t) {
		// t 0 is the user's team. The goal pause lasts 50 ticks.
		IceHockey.shared_score[t]++;
		parent.playSound(SND_GOAL);
		owner = -1;
		pvx = pvy = 0;
		state = GAME_STATE_SCORE;
		timer = 50;
	}

	private void Fight() {
		if (hp[0] > 0 && hp[1] > 0) {
			// A punch holds its frame for 6 ticks before another can land. The user punches with
			// fire; the CPU lands one with a chance of 1 in 24 - 2 * column 2 per tick.
			if (punch > 0 && --punch == 0)
				fightFrame = 0;
			if (punch == 0 && fire) {
				hp[1]--;
				fightFrame = 1;
				punch = 6;
			} else if (punch == 0 && rnd.nextInt(24 - 2 * stats[1][2]) == 0) {
				hp[0]--;
				fightFrame = 2;
				punch = 6;
			}
			if (hp[0] == 0 || hp[1] == 0)
				fightFrame = 3;
		} else if (++timer > 40) {
			FaceOff();
		}
	}

	public void StartGamePause() {
		// This test keeps prevState from being overwritten with the paused state when pause is
		// asked for twice.
		if (state != GAME_STATE_PAUSED) {
			prevState = state;
			state = GAME_STATE_PAUSED;
			cursor = 0;
		}
	}

	public void HandleKey(int key, int action) {
		boolean f = action == Canvas.FIRE || key == Canvas.KEY_NUM5;
		// The pause menu has two entries, so up or down toggles the cursor. Confirming entry 0
		// resumes; entry 1 quits at the next Tick.
		if (state == GAME_STATE_PAUSED) {
			if (action == Canvas.UP || action == Canvas.DOWN)
				cursor ^= 1;
			if (f || key == LEFT_SOFTKEY) {
				if (cursor == 0)
					state = prevState;
				else
					quit = true;
			} else if (key == RIGHT_SOFTKEY) {
				state = prevState;
			}
		} else if (key == RIGHT_SOFTKEY) {
			StartGamePause();
		} else if (f) {
			// Set here and acted on during the next Tick.
			fire = true;
		}
	}

	public void Destroy() {
		spr = null;
		stats = null;
		x = y = vx = vy = dir = down = hit = nograb = null;
		parent = null;
	}

	/** Draws a whole image at rink position (wx, wy), turned 180 degrees when flip is set. */
	private void Img(Graphics g, int i, int wx, int wy, boolean flip) {
		// Only the y position is shifted by the camera; the rink x is drawn as is.
		spr.SetXY(wx, wy - camY);
		spr.DrawSingle(IceHockey.static_images[i], g, flip);
		GameCanvas.ResetClip(g);
	}

	private void Frame(Graphics g, int i, int frames, int frame, int sx, int sy, boolean flip) {
		// Unlike Img, this takes screen coordinates.
		spr.InitImage(IceHockey.static_images[i], frames);
		spr.SetXY(sx, sy);
		spr.SetFrame(frame);
		if (flip)
			spr.DrawFlipped(g);
		else
			spr.Draw(g);
		GameCanvas.ResetClip(g);
	}

	public void Draw(Graphics g) {
		int w = IceHockey.canvasWidth, h = IceHockey.canvasHeight, c = camY;
		String[] str = IceHockey.strings;
		GameCanvas.ResetClip(g);
		g.setColor(0xf0f8ff);
		g.fillRect(0, 0, w, h);
		Img(g, IMG_RINK_LEFT, 0, 0, false);
		Img(g, IMG_RINK_RIGHT, 232, 0, false);
		Img(g, IMG_RINK_TOP, 0, 0, false);
		Img(g, IMG_RINK_BOTTOM, 0, RINK_H - 16, false);
		Img(g, IMG_RINK_BLUE, 8, 176, false);
		Img(g, IMG_RINK_BLUE, 8, 300, false);
		Img(g, IMG_RINK_RED, 8, 238, false);
		Img(g, IMG_RINK_CIRCLE, 88, 208, false);
		Img(g, IMG_NHL_LOGO, 104, 224, false);
		Img(g, IMG_BLUE_CIRCLE, 114, 234, false);
		for (int i = 0; i < 4; i++)
			Img(g, IMG_RINK_EDGE, 40 + (i & 1) * 120, 80 + (i >> 1) * 280, false);
		Img(g, IMG_RINK_GOALTOP, 96, GOAL_TOP, false);
		Img(g, IMG_RINK_GOALBOTTOM, 96, GOAL_BOTTOM - 16, false);
		Img(g, IMG_GOAL_TOP, 100, GOAL_TOP - 16, false);
		Img(g, IMG_GOAL_BOTTOM, 100, GOAL_BOTTOM, false);
		for (int p = 0; p < NUM; p++) {
			// sy is already a screen position, while the shadow goes through Img, which subtracts
			// camY itself.
			int sx = x[p] / F - 8, sy = y[p] / F - 20 - c, t = Team(p);
			Img(g, IMG_SHADOW, sx, y[p] / F + 1, false);
			// The pose is chosen in priority order: down, hit, face-off, standing still, skating.
			// The frame is the facing, and CPU skaters are drawn flipped.
			int i = down[p] > 0 ? IMG_B1_FALL : hit[p] > 0 ? IMG_B1_HIT : state == GAME_STATE_FACE_OFF ? IMG_B1_FACEOFF
					: vx[p] == 0 && vy[p] == 0 ? IMG_B1_STAND : IMG_B1_SKATE;
			Frame(g, i, 8, dir[p], sx, sy, t == 1);
			if (p == user)
				Img(g, IMG_HIGHLIGHTS, sx - 3, y[p] / F, false);
			// A bar in the team colour marks each player.
			g.setColor(t == 0 ? 0xffd200 : 0xc82828);
			g.fillRect(sx, sy + 6, 16, 5);
		}
		Img(g, IMG_PUCK, px / F - 3, py / F - 2, false);
		// An arrow points to the puck when it is off the screen: up, or turned to point down.
		if (py / F - c < 20 || py / F - c > h)
			Img(g, IMG_ARROWS, px / F - 6, c + (py / F - c < 20 ? 20 : h - 10), py / F - c > h);

		g.setColor(0);
		g.fillRect(0, 0, w, 18);
		g.setFont(Frontend.SmallFont);
		int[] s = IceHockey.shared_score;
		// The period label is capped at index 3, which overtime uses. The clock shows minutes and
		// seconds: 1530 ticks is 61 seconds, shown as 1:01.
		int secs = clock / 25, period = Math.min(IceHockey.shared_current_period, 3);
		g.setColor(0xffffff);
		g.drawString(IceHockey.TeamNamesShort[IceHockey.shared_team_id[0]] + " " + s[0] + " - " + s[1] + " "
				+ IceHockey.TeamNamesShort[IceHockey.shared_team_id[1]], 4, 2, Graphics.TOP | Graphics.LEFT);
		g.drawString(str[STR_1st + period] + "  " + secs / 60 + ":" + (secs % 60 < 10 ? "0" : "") + secs % 60, w - 4, 2,
				Graphics.TOP | Graphics.RIGHT);
		g.setFont(Frontend.MediumBoldFont);
		// While paused, the banner of the state beneath still shows.
		switch (state == GAME_STATE_PAUSED ? prevState : state) {
		case GAME_STATE_FACE_OFF:
			Frontend.Text(g, str[STR_1stPeriod + period], w / 2, 60, 0x2846a0);
			break;
		case GAME_STATE_SCORE:
			g.drawImage(IceHockey.static_images[IMG_GOALTEXT], w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
			Frontend.Text(g, str[STR_GOAL], w / 2, h / 2 - 8, 0xc82828);
			break;
		case GAME_STATE_FINISHED:
			Frontend.Text(g, str[STR_endofperiod], w / 2, h / 2 - 8, 0xc82828);
			break;
		case GAME_STATE_FIGHT:
			Frame(g, IMG_FIGHT, 4, fightFrame, w / 2 - 24, h / 2 - 24, false);
			for (int i = 0; i < 2; i++) {
				g.setColor(i == 0 ? 0xffd200 : 0xc82828);
				// Each fighter's bar is 10 pixels wide per punch it can still take.
				g.fillRect(w / 2 - 40 + i * 50, h / 2 + 30, hp[i] * 10, 6);
			}
			break;
		}
		if (state == GAME_STATE_PAUSED) {
			g.drawImage(IceHockey.static_images[IMG_PAUSE], w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
			Frontend.Text(g, str[STR_PAUSED], w / 2, h / 2 - 45, 0xffd200);
			for (int i = 0; i < 2; i++)
				Frontend.Text(g, str[STR_continuematch + i], w / 2, h / 2 - 10 + i * 30, cursor == i ? 0xffd200 : 0xffffff);
		}
	}
}
