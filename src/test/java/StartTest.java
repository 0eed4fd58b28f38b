/*
 * Starts the MIDlet headless and checks it reaches the main menu with its strings, the names and
 * stats of 30 teams, its static images and every sound player loaded.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest implements Constant {

	@Test
	public void startsIntoTheMainMenuWithItsDataImagesAndSounds() throws Exception {
		IceHockey midlet = Phone.start();
		assertNotNull(IceHockey.frontend);
		assertEquals("MAIN MENU", IceHockey.strings[STR_MAINMENU]);
		assertNotNull(IceHockey.strings[STR_HELPTEXT_4]);
		for (int t = 0; t < 30; t++) {
			assertNotNull(IceHockey.TeamNamesShort[t]);
			assertTrue(IceHockey.TeamStats[t][0] > 0);
		}
		// Slots with an empty name are skipped; each other slot must hold an image, its name
		// serving as the failure message.
		for (int i = 0; i <= IMG_STANLEYCUP; i++)
			if (GameCanvas.static_gfx_names[i].length() > 0)
				assertNotNull(GameCanvas.static_gfx_names[i], IceHockey.static_images[i]);
		for (int i = 0; i < MAX_SOUNDS; i++)
			assertNotNull(midlet.sndPlayer[i]);
	}
}
