import javax.microedition.lcdui.Canvas;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in the emulator, without a window and with a fresh record store, lets
 * its game thread run to the main menu, then drives it by its own Tick and KeyMessage.
 */
class Phone implements Constant {

	static IceHockey midlet;

	static IceHockey start() throws Exception {
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "240", "320",
				"IceHockey" });
		midlet = (IceHockey) MIDletBridge.getCurrentMIDlet();
		for (int i = 0; i < 400 && IceHockey.frontend == null; i++)
			Thread.sleep(50);
		midlet.canvas.destroy();
		Thread.sleep(200);
		return midlet;
	}

	static void tick(int n) {
		for (int i = 0; i < n; i++)
			midlet.Tick();
	}

	static void press(int key, int action) {
		IceHockey.KeyMessage(key, action);
		midlet.Tick();
	}

	static void fire() {
		press(CENTER_SOFTKEY, Canvas.FIRE);
	}

	static void down() {
		press(-2, Canvas.DOWN);
	}

	/** From the main menu: quick play with the fast second team against the slow third. */
	static void startQuickMatch() {
		down();
		fire();
		press(-4, Canvas.RIGHT);
		fire();
		fire();
	}

	/** Ticks until the running Game hands back to the front end. */
	static void playPeriod() {
		for (int i = 0; i < 20000 && IceHockey.game != null; i++)
			midlet.Tick();
	}

	/**
	 * One tick of the user's play through the held keys and fire: his skater goes for the puck and
	 * checks a CPU carrier in reach; with the puck he skates to (tx, ty) and shoots there if shoot.
	 */
	static void play(int tx, int ty, boolean shoot) {
		Game g = IceHockey.game;
		int u = g.user, f = 16, gx = g.owner == u ? tx * f : g.px, gy = g.owner == u ? ty * f : g.py;
		GameCanvas.keyspressed = (gx < g.x[u] - 3 * f ? KEY_LEFT : gx > g.x[u] + 3 * f ? KEY_RIGHT : 0)
				| (gy < g.y[u] - 3 * f ? KEY_UP : gy > g.y[u] + 3 * f ? KEY_DOWN : 0);
		boolean near = Math.abs(gx - g.x[u]) < 12 * f && Math.abs(gy - g.y[u]) < 12 * f;
		if (near && (g.owner == u ? shoot : g.owner >= 3 || g.state == GAME_STATE_FIGHT))
			fire();
		else
			midlet.Tick();
	}
}
