/*
 * Plays inside the match loop: a period played out hands back to the front end, a close shot
 * scores, hiding pauses and quitting drops the match unbooked, and an overtime kept scoreless ends
 * as a tie. The tests run in name order on one MIDlet, each starting where the last left off. The
 * last one checks that Sprite.DrawSingle draws a whole image after Draw of one frame.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest implements Constant {

	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void aPeriodPlayedToTheEndHandsBackToTheFrontEnd() {
		Phone.startQuickMatch();
		assertNotNull(IceHockey.game);
		// With no keys held the period runs its clock out.
		Phone.playPeriod();
		assertNull(IceHockey.game);
		assertEquals(1, IceHockey.shared_current_period);
		assertEquals(FE_ENTRY_AFTERQUARTER, IceHockey.shared_fe_entry_type);
	}

	@Test
	public void bUserShotFromCloseInScores() {
		// Fire passes the between-period screen so a Game runs again.
		Phone.fire();
		int goals = IceHockey.shared_score[0];
		// Capped at 20000 ticks; stops once the user's score rises or the game ends.
		for (int i = 0; i < 20000 && IceHockey.game != null && IceHockey.shared_score[0] == goals; i++)
			Phone.play(150, 100, true);
		assertEquals(goals + 1, IceHockey.shared_score[0]);
		assertEquals(GAME_STATE_SCORE, IceHockey.game.state);
	}

	@Test
	public void cHiddenPausesAndQuitDropsTheMatchUnbooked() {
		int running = IceHockey.game.state;
		Phone.midlet.canvas.hideNotify();
		assertEquals(GAME_STATE_PAUSED, IceHockey.game.state);
		Phone.press(RIGHT_SOFTKEY, 0);
		// The first right softkey resumes the state that ran before the pause.
		assertEquals(running, IceHockey.game.state);
		Phone.press(RIGHT_SOFTKEY, 0);
		Phone.down();
		Phone.fire();
		assertNull(IceHockey.game);
		assertEquals(FE_ENTRY_QUITGAME, IceHockey.shared_fe_entry_type);
		// Quitting does not book the match, so games played stays 0.
		assertEquals(0, IceHockey.shared_total_games_played[0]);
	}

	/** Overtime ends at the first goal; kept scoreless by holding the puck, it ends as a tie. */
	@Test
	public void dTiedOvertimeEndsAsATie() {
		// Up to 8 matches, since a goal can still fall; the loop ends once a tie is booked.
		for (int tries = 0; tries < 8 && IceHockey.shared_total_games_tied[0] == 0; tries++) {
			int played = IceHockey.shared_total_games_played[0];
			Phone.startQuickMatch();
			// Starting from period 3 makes the match's next period the fourth, the overtime.
			IceHockey.shared_current_period = 3;
			for (int i = 0; i < 20000 && IceHockey.game != null; i++)
				Phone.play(30, 150, false);
			int[] s = IceHockey.shared_score;
			assertEquals(4, IceHockey.shared_current_period);
			assertEquals(played + 1, IceHockey.shared_total_games_played[0]);
			assertEquals(s[0] == s[1] ? 1 : 0, IceHockey.shared_total_games_tied[0]);
			// At most one goal, as overtime ends at the first.
			assertTrue(s[0] + s[1] <= 1);
			Phone.fire();
		}
		assertEquals(1, IceHockey.shared_total_games_tied[0]);
	}

	@Test
	public void eWholeImageIsDrawnAfterAFrameOfAnother() {
		Image screen = Image.createImage(20, 20);
		Graphics g = screen.getGraphics();
		int[] rgb = new int[400];
		java.util.Arrays.fill(rgb, 0xffff0000);
		Sprite s = new Sprite(Image.createImage(8, 4), 2);
		s.SetXY(0, 0);
		s.Draw(g);
		// rgb[399] is the pixel at (19, 19), outside the 8 by 4 sprite image, so red there shows
		// the whole 20 by 20 image was drawn.
		s.DrawSingle(Image.createRGBImage(rgb, 20, 20, false), g, false);
		screen.getRGB(rgb, 0, 20, 0, 0, 20, 20);
		assertEquals(0xff0000, rgb[399] & 0xffffff);
	}
}
