/*
 * Runs the game loop on its own thread: each frame calls the owning game's Tick, repaints, waits
 * for the paint to finish, then sleeps 40 ms. Key events are folded into a static bit mask of
 * directions and number keys, which game code reads with GetKeys and clears with ResetKeys or
 * ReleaseKey. Loading is spread over calls: LOAD_Construct sizes the shared image array and loads
 * the splash, then each LOAD_Tick loads one named image while LOAD_Draw shows the progress bar.
 * One MIDI player is held at a time and replaced whenever a tune plays, and showing or hiding the
 * canvas changes IceHockey's pause state.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Implements Constant to use the KEY_* bit values without qualification.
 */
public class GameCanvas extends Canvas implements Runnable,Constant
{
    public Player tunePlayer=null;
    /**
     * The run loop keeps going only while this field still names its thread, so clearing or
     * replacing it ends the loop. Volatile makes that change visible to the loop thread.
     */
    private volatile Thread gameThread;
    public static boolean running = false;
    private IceHockey parent;

    // Bit mask of the keys currently held down
    public static int keyspressed= 0;
    public static int keyspressed_oneshot= 0;

    long lastframetime;
    int fps;
    int cfps;
    public int framecounter;
    public int seconds;

    /**
     * Stays 0 until LOAD_Construct runs, and LOAD_Draw draws nothing before then.
     */
    private int LOAD_state;
    /**
     * Index of the next image to load, and also the numerator of the progress bar.
     */
    private int LOAD_curr_image;
    private int LOAD_num_images;
    public static Image LOAD_img_splash = null;

    // Images loaded one per LOAD_Tick(), indexed like IceHockey.static_images
    static final String[] static_gfx_names =
    {
        "puck",
        "goalt",
        "goalb",
        "shadow",
        "highlights",
        "arrows",
        "goal!",
        "FightingFrames",

        "sk3/1Bskate_ALL",
        "sk3/1Bstandcel_ALL",
        "sk3/1Bhit_ALL",
        "sk3/1Bfaceoff_ALL",
        "sk3/1Bfall_ALL",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",

        "rink/bottom",
        "rink/circle",
        "rink/circleedge",
        "rink/goalareabottom",
        "rink/goalareatop",
        "rink/left",
        "rink/lineblue",
        "rink/linered",
        "rink/right",
        "rink/top",
        "back",
        "cornericon",
        "forward",
        "left",
        "right",
        "star",
        "vs",
        "TeamLogosA",
        "TeamLogosB",
        "tm",
        "rink/CenterIce",
        "teamarrowup",
        "teamarrowdown",
        "rink/NHLcentrelogo",
        "pause",
        "aesplash",
        "stanleycup",
    };

    GameCanvas(IceHockey parent)
    {
        setFullScreenMode(true);

        // Midlet is not running yet
        gameThread = null;
        lastframetime = 0;

        LOAD_state = 0;
        LOAD_curr_image = 0;
        // parent must be set before start(), because the new thread calls parent.Tick straight
        // away.
        this.parent = parent;
        start();
    }
    public void PlayTune(String fileName)
    {

        try
        {
            discardPlayer();
            // The leading slash resolves fileName from the root of the jar, and the content type
            // is always MIDI.
            tunePlayer=Manager.createPlayer(getClass().getResourceAsStream("/"+fileName),"audio/midi");
            tunePlayer.realize();
            tunePlayer.prefetch();
            // After the first prefetch the player is stopped, prefetched again and rewound to
            // zero, so start plays from the beginning; a loop count of 1 plays the tune once.
            tunePlayer.stop();
            tunePlayer.prefetch();
            tunePlayer.setMediaTime(0);
            tunePlayer.setLoopCount(1);
            tunePlayer.start();
        }
        catch(Exception ex)
        {
            System.out.println("Exception in playSound");
        }
    }
    /**
     * Stops and closes the current player so its resources are released before another is created;
     * exceptions are swallowed.
     */
    public void discardPlayer()
    {
        try
        {
            if(tunePlayer!=null)
            {
                tunePlayer.stop();
                tunePlayer.close();
                tunePlayer=null;
            }
        }
        catch(Exception e)
        {
        }
    }
    public void showNotify()
    {
    	if(IceHockey.paused == true)
    		IceHockey.paused = false;
    }

    /**
     * If a game exists it pauses through its own routine; otherwise only the global flag is set.
     */
    public void hideNotify()
    {
    	if(IceHockey.game != null) {
    		IceHockey.game.StartGamePause();
    	}
    	else{
    		IceHockey.paused = true;
    	}
    }

	/**
	 * Restores a full-canvas clip after drawing code has narrowed it.
	 */
	public static void ResetClip(Graphics g)
	{
		g.setClip(0,0,IceHockey.canvasWidth,IceHockey.canvasHeight);
	}

    public static String bug = "";
    public void paint(Graphics g)
    {
		// Integer division gives whole kilobytes, so garbage collection runs before drawing when
		// less than 50 KB (51200 bytes) is free.
		if(Runtime.getRuntime().freeMemory()/1024 < 50) System.gc();
		parent.Draw(g);
    }

    public static int GetKeys()
    {
        return keyspressed;
    }
    public static void ResetKeys()
    {
        keyspressed=0;
    }

    /**
     * If getGameAction throws for an unknown key code, action stays 0, which matches no case
     * below.
     */
    protected void keyPressed(int keyCode)
    {
        int action=0;

        try
        {
            action=getGameAction(keyCode);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();

        }

       	// IceHockey gets the raw code and game action before the bit mask is updated.
       	IceHockey.KeyMessage(keyCode, action);
        // Keys 1, 3, 7 and 9 always count as number keys, whatever game action they map to
        switch (keyCode)
        {
            case Canvas.KEY_NUM1:
                action = Canvas.KEY_NUM1;
                break;
            case Canvas.KEY_NUM3:
                action = Canvas.KEY_NUM3;
                break;
            case Canvas.KEY_NUM7:
                action = Canvas.KEY_NUM7;
                break;
            case Canvas.KEY_NUM9:
                action = Canvas.KEY_NUM9;
                break;
            default:
                break;
        }
        // Pressing a direction clears the opposite bit on the same axis. For example, holding LEFT
        // and then pressing RIGHT leaves only KEY_RIGHT set.
        switch (action)
            {
                case Canvas.LEFT:
                	keyspressed &= ~KEY_RIGHT;
                	keyspressed |= KEY_LEFT;
                    break;

                case Canvas.RIGHT:
                	keyspressed &= ~KEY_LEFT;
                	keyspressed |= KEY_RIGHT;
                break;

                case Canvas.DOWN:
                	keyspressed &= ~KEY_UP;
                	keyspressed |= KEY_DOWN;
                break;

                case Canvas.UP:
                	keyspressed &= ~KEY_DOWN;
                	keyspressed |= KEY_UP;
                break;

                case (Canvas.KEY_NUM1):
                    keyspressed |= KEY_1;
                    break;
                case (Canvas.KEY_NUM2):
                    keyspressed |= KEY_2;
                    break;
                case (Canvas.KEY_NUM3):
                    keyspressed |= KEY_3;
                    break;
                case (Canvas.KEY_NUM7):
                    keyspressed |= KEY_7;
                    break;
                case (Canvas.KEY_NUM9):
                    keyspressed |= KEY_9;
                    break;

                default:
                    break;

            }

    }

    /**
     * Releasing either direction clears both bits of its axis. For example, with LEFT held and
     * RIGHT pressed the mask holds KEY_RIGHT, and releasing LEFT clears that too.
     */
    protected void keyReleased(int keyCode)
    {
        int action=0;
        try
        {
            action=getGameAction(keyCode);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();

        }

            // Keys 1, 3, 7 and 9 always count as number keys, whatever game action they map to
            switch (keyCode)
            {
                case Canvas.KEY_NUM1:
                    action = Canvas.KEY_NUM1;
                    break;
                case Canvas.KEY_NUM3:
                    action = Canvas.KEY_NUM3;
                    break;
                case Canvas.KEY_NUM7:
                    action = Canvas.KEY_NUM7;
                    break;
                case Canvas.KEY_NUM9:
                    action = Canvas.KEY_NUM9;
                    break;
                default:
                    break;
            }
            switch (action)
            {
                case Canvas.LEFT:

                	keyspressed &= ~KEY_LEFT;
                    keyspressed &= ~KEY_RIGHT;

                    break;

                case Canvas.RIGHT:
                	keyspressed &= ~KEY_RIGHT;
                	keyspressed &= ~KEY_LEFT;
                    break;

                case Canvas.DOWN:
                	keyspressed &= ~KEY_DOWN;
                	keyspressed &= ~KEY_UP;
                    break;

                case Canvas.UP:
                	keyspressed &= ~KEY_UP;
                	keyspressed &= ~KEY_DOWN;
                	break;

                case (Canvas.KEY_NUM1):
                    keyspressed &=~KEY_1;
                    break;
                case (Canvas.KEY_NUM2):
                    keyspressed &=~KEY_2;
                    break;
                case (Canvas.KEY_NUM3):
                    keyspressed &=~KEY_3;
                    break;
                case (Canvas.KEY_NUM7):
                    keyspressed &=~KEY_7;
                    break;
                case (Canvas.KEY_NUM9):
                    keyspressed &=~KEY_9;
                    break;

                default:
                    break;
            }

    }

    /**
     * Clears the given bits; aKey may combine several KEY_* values.
     */
    public static void ReleaseKey(int aKey)
    {
        keyspressed&=~aKey;
    }



    public void destroy()
    {
        stop();
    }

    public synchronized void start()
    {
        // Start midlet
        gameThread = new Thread(this);
        gameThread.start();
        running = true;
    }

    /**
     * The loop thread is not interrupted. It exits at its next check, after finishing the current
     * frame and sleep.
     */
    public synchronized void stop()
    {
        // Stop midlet
        gameThread = null;
        running = false;
    }

    /**
     * serviceRepaints blocks until the pending paint has run, so drawing is done when this
     * returns.
     */
    public void ForceRepaint()
    {

        repaint();
        serviceRepaints();


    }
    public void run()
    {
        Thread currentThread = Thread.currentThread();

        // A later start() creates a new thread and replaces gameThread, so the old loop exits at
        // its next check.
        while (currentThread == gameThread)
        {
            parent.Tick();
            repaint();
            // Waiting for the paint keeps the next Tick from starting while the previous frame is
            // still being drawn.
            serviceRepaints();

            try
            {
                // A 40 ms sleep limits the loop to at most 25 frames per second.
                Thread.sleep(40);
            }
            catch(Exception e)
            {
            	// The last exception's text is kept in the static bug field.
            	bug = e.toString();
            	e.printStackTrace();
            }
        }
    }


    /**
     * Must run before LOAD_Tick, which stores into the array allocated here with one slot per
     * name. If the splash fails to load it stays null and LOAD_Draw skips it.
     */
    void LOAD_Construct()
    {
        LOAD_num_images = static_gfx_names.length;
        IceHockey.static_images = new Image[LOAD_num_images];
        try
        {
            LOAD_img_splash = Image.createImage("/splash.png");
        }
        catch (Exception ioe)
        {
        }

        // Raising the state above zero lets LOAD_Draw start drawing.
        LOAD_state++;
    }

    public void LOAD_Draw(Graphics g)
    {
        if (LOAD_state > 0)
        {
            if (LOAD_img_splash != null) g.drawImage(LOAD_img_splash, IceHockey.canvasWidth >> 1, IceHockey.canvasHeight >> 1, Graphics.VCENTER | Graphics.HCENTER);
            // Gives the loaded share of the canvas width. For example, with width 240 and 10 of 80
            // images loaded: 240*1000/80 = 3000, then /100 = 30 pixels.
            int barWidth = IceHockey.canvasWidth * (LOAD_curr_image * 100) / LOAD_num_images / 100;
            // Addition binds tighter than the mask, so the green level is (25 + barWidth) & 0xFF.
            g.setColor(220,25 + barWidth & (0xFF),0);
            g.fillRect(0, IceHockey.canvasHeight - 5, barWidth, 5);

            // Leaves the medium bold font and red colour set on g when it returns.
            g.setFont(Frontend.MediumBoldFont);
            g.setColor(0xff0000);
        }
    }
    /**
     * Returns 0 after each attempt and 1 once every index has been tried. That makes
     * LOAD_num_images + 1 calls in total, with a progress frame possible in between.
     */
    public int LOAD_Tick()
    {
        if (LOAD_curr_image >= LOAD_num_images)
        {
            return 1;
        }

        try
        {
            {
                IceHockey.static_images[LOAD_curr_image] = Image.createImage("/" + static_gfx_names[LOAD_curr_image] + ".png");
            }
        }
        catch (Exception ioe)
        {
            // Missing images are skipped
        }

        // Advances even after a failure, so loading always finishes.
        LOAD_curr_image++;

        return 0;
    }
    /**
     * Drops the splash reference so it can be collected; the loaded static_images are kept.
     */
    public void LOAD_Destroy()
    {
        LOAD_img_splash = null;
    }


}
