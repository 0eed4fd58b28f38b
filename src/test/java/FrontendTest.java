/*
 * Drives the running MIDlet through its front end with key presses and ticks, checking that
 * toggled options and a finished quick match are saved to the record store and read back by
 * loadRMS, and that exit asks for confirmation before the MIDlet ends. All tests share one MIDlet
 * started once, and each continues from the state the one before leaves.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/**
 * Name order makes the a, b, c prefixes the run order, which the tests need because they share
 * static state.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FrontendTest implements Constant {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void aOptionsAreToggledSavedAndReadBack() {
		// Goes into the options and fires on each of the three settings once, so each goes from 0
		// to 1.
		Phone.down();
		Phone.down();
		Phone.fire();
		Phone.fire();
		Phone.down();
		Phone.fire();
		Phone.down();
		Phone.fire();
		// Zeroing the fields and clearing data_loaded makes loadRMS read the store again, so the
		// 1s below can only come from what was saved.
		IceHockey.shared_option_sound = IceHockey.shared_option_periodlen = IceHockey.shared_option_cameramode = 0;
		IceHockey.data_loaded = false;
		Phone.midlet.loadRMS();
		assertEquals(1, IceHockey.shared_option_sound);
		assertEquals(1, IceHockey.shared_option_periodlen);
		assertEquals(1, IceHockey.shared_option_cameramode);
		// A second fire on the same item turns camera mode back to 0.
		Phone.fire();
		assertEquals(0, IceHockey.shared_option_cameramode);
		Phone.press(RIGHT_SOFTKEY, 0);
	}

	@Test
	public void bQuickMatchIsPlayedPeriodByPeriodAndBookedOnce() {
		Phone.startQuickMatch();
		assertEquals(GAMETYPE_QUICKGAME, IceHockey.shared_gametype);
		int periods = 0;
		// Plays one period at a time until the match is booked, capped at 5 periods; fire passes
		// the screen between periods.
		while (IceHockey.shared_total_games_played[0] == 0 && periods < 5) {
			Phone.playPeriod();
			periods++;
			if (IceHockey.shared_total_games_played[0] == 0)
				Phone.fire();
			Phone.midlet.Tick();
		}
		int[] s = IceHockey.shared_score;
		// Booking comes only at the end of a match, so it takes at least three periods.
		assertTrue(periods >= 3);
		assertEquals(s[0], IceHockey.shared_total_goals_for[0]);
		assertEquals(s[1], IceHockey.shared_total_goals_against[0]);
		assertEquals(1, IceHockey.shared_total_games_won[0] + IceHockey.shared_total_games_lost[0]
				+ IceHockey.shared_total_games_otlost[0] + IceHockey.shared_total_games_tied[0]);
		assertEquals(s[0] > s[1] ? 1 : 0, IceHockey.shared_total_games_won[0]);
		// A quick match leaves the second slot of the totals untouched.
		assertEquals(0, IceHockey.shared_total_games_played[1]);
		Phone.fire();
		Phone.tick(5);
		// Zeroed before reloading, so a 1 proves the match was saved, and saved once.
		IceHockey.shared_total_games_played[0] = 0;
		IceHockey.data_loaded = false;
		Phone.midlet.loadRMS();
		assertEquals(1, IceHockey.shared_total_games_played[0]);
	}

	@Test
	public void cExitIsConfirmedThenTheMidletEnds() {
		Phone.midlet.PlayTune("s1.mid");
		Player tune = Phone.midlet.canvas.tunePlayer;
		// Starting a tune again must close the player of the one before.
		Phone.midlet.PlayTune("s1.mid");
		assertEquals(Player.CLOSED, tune.getState());
		// The second player is kept to check it is closed when the MIDlet ends.
		tune = Phone.midlet.canvas.tunePlayer;
		Phone.press(-1, Canvas.UP);
		Phone.fire();
		assertTrue(IceHockey.frontend.isExitConf);
		Phone.press(RIGHT_SOFTKEY, 0);
		assertFalse(IceHockey.frontend.isExitConf);
		assertFalse(IceHockey.frontend.exitSplash);
		Phone.fire();
		Phone.fire();
		assertTrue(IceHockey.frontend.exitSplash);
		// Lets the exit splash run out, after which the front end is gone and the emulator no
		// longer holds this MIDlet as current.
		Phone.tick(30);
		assertNull(IceHockey.frontend);
		assertNotSame(Phone.midlet, MIDletBridge.getCurrentMIDlet());
		assertEquals(Player.CLOSED, tune.getState());
	}
}
