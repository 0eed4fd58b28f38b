/*
 * Plays a season week by week through the front end: the first week books one match for every
 * team, the saved season resumes after a reload, and finishing all weeks leads to semifinals of
 * the top four by points and a champion. Tests run in name order on one shared MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SeasonTest implements Constant {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	/** Fire through the hub, the match screens and the results until the week is over. */
	static void playWeek() {
		int week = IceHockey.shared_current_week;
		// Each round ticks until the match ends, then fires; capped at 20 rounds.
		for (int i = 0; i < 20 && IceHockey.shared_current_week == week; i++) {
			Phone.playPeriod();
			Phone.fire();
		}
	}

	@Test
	public void aFirstWeekIsBookedAndTheSeasonContinuesAfterARestart() {
		Phone.fire();
		Phone.fire();
		Phone.fire();
		assertEquals(0, IceHockey.shared_our_team);
		playWeek();
		int[][] l = IceHockey.league;
		int them = IceHockey.shared_team_id[1], played = 0, points = 0;
		assertEquals(GAMETYPE_SEASON, IceHockey.shared_gametype);
		assertEquals(1, l[0][1]);
		assertEquals(1, l[them][1]);
		// Points are twice column 2 plus column 3, plus one when column 4 is positive and the
		// match went past period 3; for example 1 and 0 give 2.
		assertEquals(l[0][2] * 2 + l[0][3] + (l[0][4] > 0 && IceHockey.shared_current_period > 3 ? 1 : 0), l[0][5]);
		for (int t = 0; t < 30; t++) {
			played += l[t][1];
			points += l[t][5];
		}
		// Each of 30 teams played once, so 15 matches; at least 30 points means at least 2 per
		// match.
		assertEquals(30, played);
		assertTrue(points >= 30);
		assertEquals(1, IceHockey.shared_total_games_played[1]);
		assertEquals(1, IceHockey.shared_total_games_played[0]);

		// Clobbered before reloading, so the 0 and 1 below come from the store.
		IceHockey.shared_our_team = -1;
		IceHockey.shared_current_week = 0;
		IceHockey.data_loaded = false;
		Phone.midlet.loadRMS();
		assertEquals(0, IceHockey.shared_our_team);
		assertEquals(1, IceHockey.shared_current_week);
		Phone.press(RIGHT_SOFTKEY, 0);
		Phone.fire();
		Phone.down();
		Phone.fire();
		playWeek();
		assertEquals(2, l[0][1]);
		assertEquals(2, IceHockey.shared_current_week);
	}

	@Test
	public void bSeasonEndsInSemifinalsOfTheTopFourAndAChampion() {
		while (IceHockey.shared_current_week < Frontend.WEEKS)
			playWeek();
		int[][] l = IceHockey.league;
		int[] semis = Frontend.semis_teams;
		// The check expects slots 0 and 1 to hold first and fourth, slots 2 and 3 second and
		// third; this puts them in rank order.
		int[] top = { semis[0], semis[2], semis[3], semis[1] };
		for (int i = 1; i < 4; i++)
			assertTrue(l[top[i - 1]][5] >= l[top[i]][5]);
		for (int t = 0; t < 30; t++)
			if (t != top[0] && t != top[1] && t != top[2] && t != top[3])
				assertTrue(l[t][5] <= l[top[3]][5]);
		playWeek();
		assertTrue(Frontend.semis_result[0] != Frontend.semis_result[1]);
		assertTrue(Frontend.semis_result[2] != Frontend.semis_result[3]);
		playWeek();
		int winner = IceHockey.final_winner;
		assertEquals(-1, IceHockey.shared_our_team);
		assertTrue(winner == semis[0] || winner == semis[1] || winner == semis[2] || winner == semis[3]);
		// A season counts as won only when team 0 takes the final.
		assertEquals(winner == 0 ? 1 : 0, IceHockey.shared_total_seasons_won);
	}
}
