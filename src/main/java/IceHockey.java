/*
 * Runs the game as a MIDlet whose Tick and Draw step through four states: splash, loading, front
 * end and game, each handing off to the canvas, Frontend or Game object. Options, league table,
 * playoff results and win/loss totals live in static fields shared with the other classes. These
 * fields are saved as one record in a record store: loadRMS reads them once at construction, and
 * pack and unpack fix the byte layout. MIDI players are built per sound index at start-up, and
 * playerUpdate tracks which one is playing so playSound can stop it first.
 */
import com.nokia.mid.sound.Sound;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;
import javax.microedition.rms.RecordStore;

public class IceHockey extends MIDlet implements PlayerListener, Constant {

	Runtime rt = Runtime.getRuntime();

	public GameCanvas canvas;
	public static Game game;
	public static Frontend frontend;
	public static boolean data_loaded = false;
	/**
	 * Filled by ReadStats, one entry per team for 30 teams, with 9 numbers per team in TeamStats.
	 */
	public static String[] TeamNamesLong = new String[30];
	public static String[] TeamNamesShort = new String[30];
	public static int[][] TeamStats = new int[30][9];
	
	private RecordStore recordStore = null;
	public static int shared_fe_entry_type;

	public static int[] shared_team_id = new int[2];
	public static int[] shared_score = new int[2];
	public static int shared_current_period;

	public static int shared_gametype;
	public static int shared_game_id;

	public static int shared_our_team;
	public static int shared_current_week;

	/**
	 * Index 0 holds all-time totals, which resetStats clears, and index 1 holds current-season
	 * totals, which resetSeasonStats clears; pack writes both.
	 */
	public static int[] shared_total_games_played;	
	public static int[] shared_total_games_won;
	public static int[] shared_total_games_lost;
	public static int[] shared_total_games_otlost;	
	public static int[] shared_total_games_tied;

	public static int[] shared_total_goals_for;
	public static int[] shared_total_goals_against;

	public static int shared_total_seasons_won;

	public static int shared_option_sound = 0; // options
	public static int shared_option_periodlen = 0;
	public static int shared_option_cameramode = 0;

	/**
	 * One row per team; column 0 is always rewritten to the row index n, and columns 1 to 5 start
	 * at zero in resetSeasonVars.
	 */
	static int[][] league = new int[30][6];

	static int final_winner;

	public static boolean running = false;
	public static int canvasWidth;
	public static int canvasHeight;
	private boolean init = false;

	private int state = STATE_NULL;

	public static Image[] static_images;

	InputStream is;
	InputStreamReader isr;

	/**
	 * Caps how many entries ChangeLanguage reads, and sizes the strings array.
	 */
	private static int maxnumstrings = 110;

	public static String[] strings = new String[maxnumstrings];

	public static boolean paused = true;

	public static Sound clp;

	private static byte[] data = {2, 74, 58, 64, 4, 0, 29, 28, -125, 16, 53, 3, -112, 73, 56, 16, -126, 14, 65, 36, -48,
			66, 6, 16, 0};


	public IceHockey() {
        sound_option = true;
        
		// These arrays must exist before loadRMS, because both unpack and resetAllVars write into
		// them.
		shared_total_games_played = new int[2];
		shared_total_games_won = new int[2];
		shared_total_games_lost = new int[2];
		shared_total_games_otlost = new int[2];
		shared_total_games_tied = new int[2];
		shared_total_goals_for = new int[2];
		shared_total_goals_against = new int[2];

	    // if the data has not been loaded, instigate loadRMS()
	    loadRMS();
    }


	protected void startApp() throws MIDletStateChangeException {

		// One-time setup, since the platform may call startApp again after a pause.
		if (!init) {
			canvas = new GameCanvas(this);
			
			// Fixed size, used for splash centering and for off-screen culling in Sprite.
			canvasWidth = 240;
			canvasHeight = 320;
			canvas.LOAD_Construct();
			state = STATE_NULL;
			
			init = true;		
			
    		loadSound();

			try {
				GameCanvas.LOAD_img_splash = Image.createImage("/aesplash.png");

				}
			catch (Exception ioe) {
			}

		// Tick compares against this stamp to hold the splash screen for 3000 ms.
		splashStart = System.currentTimeMillis();

		} 
		
		paused = false;
		
		Display.getDisplay(this).setCurrent(canvas);
	}
	
    public long splashStart;

    public static boolean sound_option;
    
    public void PlayTune(String tuneid) {
			canvas.PlayTune(tuneid);
	}	


	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		closeRMS();
		canvas.destroy();

	}

	void exitRequested() {
		destroyApp(false);
		notifyDestroyed();
	}

	public void Tick() {
		if (paused) {
			return;
		}

		// When the front end asks to exit, the state machine stops and ticks are counted; teardown
		// starts on the 30th tick.
		if (frontend != null) {
			if (frontend.exitSplash) {
				frontend.exitTime++;
				if (frontend.exitTime >= 30) {
					canvas.LOAD_Destroy();
					Destroy();
				}
				return;
			}
		}

		switch (state) {
		case STATE_NULL: // splash screen

		    if (System.currentTimeMillis() - splashStart > 3000){

				splashStart = 0;
				canvas.LOAD_Destroy();
				canvas.LOAD_Construct();
				state = STATE_LOAD;
	    	}
			
			break;

		case STATE_LOAD: // loading

			// A positive LOAD_Tick ends loading; strings and team stats are read before the
			// Frontend is constructed.
			if (canvas.LOAD_Tick() > 0) {

				ChangeLanguage("/english.bin");
				ReadStats();

				shared_fe_entry_type = FE_ENTRY_FIRSTTIME;
				frontend = new Frontend(this);
				state = STATE_FRONTEND;
				canvas.LOAD_Destroy();
			}

			break;

		case STATE_FRONTEND: // front end
			// Exit type 1 starts a match, 2 raises the exit confirmation, and any other value
			// stays in the front end.
			int exittype = frontend.Tick();
			if (exittype == 1) {
				canvas.ForceRepaint();
				frontend.Destroy();
				frontend = null;

				game = new Game(this);
				
				state = STATE_GAME;
			}

			if (exittype == 2) {
				frontend.isExitConf = true;
			}

			break;

		case STATE_GAME: // game
			// A positive return from the match rebuilds a fresh Frontend.
			if (game.Tick() > 0) {
				game.Destroy();
				game = null;
				frontend = new Frontend(this);
				state = STATE_FRONTEND;
			}
			break;
		}

	}

	public void Destroy() {
		state = STATE_NULL;
		frontend.Destroy();
		frontend = null;
		canvas.discardPlayer();
		canvas.destroy();
		freeSound();
		destroyApp(false);
		notifyDestroyed();
	}

	public void Draw(Graphics g) {
		if (paused) {
			return;
		}

		switch (state) {
		case STATE_NULL:
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, canvasWidth, canvasHeight);
			// The splash image stays null if loading it threw, so only the white fill is drawn.
			if (GameCanvas.LOAD_img_splash != null) {
			    g.drawImage(GameCanvas.LOAD_img_splash, canvasWidth >> 1, canvasHeight >> 1,Graphics.HCENTER | Graphics.VCENTER);
			}
			break;

		case STATE_LOAD:
			canvas.LOAD_Draw(g);
			break;
		case STATE_FRONTEND:
			if (frontend != null) {
				frontend.Draw(g);
			}
			break;
		case STATE_GAME:
			if (game != null) {
				game.Draw(g);
			}
			break;
		}
	}

	public void ChangeLanguage(String filename) {

		int curr = 0;

		try {
			is = this.getClass().getResourceAsStream(filename);
			isr = new InputStreamReader(is);

			DataInputStream dis = new DataInputStream(is);

			for (int i = 0; i < maxnumstrings; i++) {

				String tmpstr = dis.readUTF();

				if (tmpstr.length() > 0) {
					if (!tmpstr.startsWith("//")) {
						strings[curr++] = tmpstr.replace('^', '\u00AE').replace('`', '\u00A9');
					}
				}

			}

			is.close();
			isr = null;
			is = null;

		} catch (EOFException eof) {
			try {
				is.close();
			} catch (Exception e) {
			}

			isr = null;
			is = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void ReadStats() {

		try {
			is = this.getClass().getResourceAsStream("/teamstats.bin");
			isr = new InputStreamReader(is);

			DataInputStream dis = new DataInputStream(is);

			// Each team record holds a long name, a short name, then 9 stats stored as text and
			// parsed to int.
			for (int i = 0; i < 30; i++) {
				TeamNamesLong[i] = dis.readUTF().replace('^', '\u00AE');
				TeamNamesShort[i] = dis.readUTF();

				for (int n = 0; n < 9; n++) {
					TeamStats[i][n] = Integer.parseInt(dis.readUTF());
				}

			}

			is.close();
			isr = null;
			is = null;

		} catch (EOFException eof) {
			try {
				is.close();
			} catch (Exception e) {
			}

			isr = null;
			is = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keys go to whichever of the front end or game exists, or to both if both are set.
	 */
	public static void KeyMessage(int key, int action) {
		if (frontend != null) {
			frontend.HandleKey(key, action);
		}
		if (game != null) {
			game.HandleKey(key, action);
		}

	}

	public void resetSeasonVars() {
		for (int n = 0; n < 30; n++) {
			league[n][0] = n;
			league[n][1] = 0;
			league[n][2] = 0;
			league[n][3] = 0;
			league[n][4] = 0;
			league[n][5] = 0;
		}

		final_winner = 0;
		Frontend.semis_result[0] = 0;
		Frontend.semis_result[1] = 0;
		Frontend.semis_result[2] = 0;
		Frontend.semis_result[3] = 0;
		Frontend.semis_teams[0] = 0;
		Frontend.semis_teams[1] = 0;
		Frontend.semis_teams[2] = 0;
		Frontend.semis_teams[3] = 0;

		shared_current_week = 0;
		// -1 lies outside the team range 0 to 29.
		shared_our_team = -1;

	}

	private void resetStats() {
		shared_total_games_played[0] = 0;
		shared_total_games_won[0] = 0;
		shared_total_games_lost[0] = 0;
		shared_total_games_otlost[0] = 0;
		shared_total_games_tied[0] = 0;
		shared_total_goals_for[0] = 0;
		shared_total_goals_against[0] = 0;
	}
	
	public void resetSeasonStats() {
		shared_total_games_played[1] = 0;
		shared_total_games_won[1] = 0;
		shared_total_games_lost[1] = 0;
		shared_total_games_otlost[1] = 0;
		shared_total_games_tied[1] = 0;
		shared_total_goals_for[1] = 0;
		shared_total_goals_against[1] = 0;
	}
	
	/**
	 * Sets the options to 0, then clears season, all-time and season totals.
	 */
	private void resetAllVars() {
		shared_option_cameramode = 0;
		shared_option_periodlen = 0;
		shared_option_sound = 0;

		resetSeasonVars();
		resetStats();
		resetSeasonStats();
	}

	/**
	 * Returns false if the store never opened or the write threw. The first save adds the store's
	 * first record, which gets ID 1, and later saves overwrite record 1.
	 */
	public boolean saveRMS() {
		boolean ret = false;
		if (recordStore != null) {
			byte[] data = pack();
			try {
				if (recordStore.getNumRecords() == 0 )
					recordStore.addRecord(data, 0, data.length);
				else
					recordStore.setRecord( 1, data, 0, data.length );
				ret = true;
			} catch (Exception e) {
			}
		}
		return ret;
	}

	/**
	 * The static flag makes this run once per process. The store is created if missing, and an
	 * empty store is filled with defaults and written back. Exceptions are swallowed, and the flag
	 * is still set.
	 */
	public void loadRMS() {
		if (data_loaded)
			return;
		try {
			recordStore = RecordStore.openRecordStore("powershot2", true);
			if ((recordStore != null)&&(recordStore.getNumRecords() > 0))
				unpack(recordStore.getRecord(1));
			else {
				resetAllVars();
				saveRMS();
			}
		} catch (Exception e) {
		}
		data_loaded = true;
	}

	public void closeRMS() {
		if (recordStore != null) {
			try {
				recordStore.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Layout: 3 option ints, 30×6 league ints, 8 semis ints, final_winner, our team, current week,
	 * 2×7 totals, then seasons won. That is 209 ints, or 836 bytes. Returns null if writing
	 * throws.
	 */
	private byte[] pack() {
		byte[] retval = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(shared_option_cameramode);
			dos.writeInt(shared_option_periodlen);
			dos.writeInt(shared_option_sound);

			for (int n = 0; n < 30; n++) {
				league[n][0] = n;

				for (int j = 0; j < 6; j++) {
					dos.writeInt(league[n][j]);
				}
			}

			dos.writeInt(Frontend.semis_result[0]);
			dos.writeInt(Frontend.semis_result[1]);
			dos.writeInt(Frontend.semis_result[2]);
			dos.writeInt(Frontend.semis_result[3]);
			dos.writeInt(Frontend.semis_teams[0]);
			dos.writeInt(Frontend.semis_teams[1]);
			dos.writeInt(Frontend.semis_teams[2]);
			dos.writeInt(Frontend.semis_teams[3]);
			dos.writeInt(final_winner);
			dos.writeInt(shared_our_team);
			dos.writeInt(shared_current_week);
	
			for (int i = 0; i<2; i++) {
				dos.writeInt(shared_total_games_played[i]);
				dos.writeInt(shared_total_games_won[i]);
				dos.writeInt(shared_total_games_lost[i]);
				dos.writeInt(shared_total_games_otlost[i]);
				dos.writeInt(shared_total_games_tied[i]);
				dos.writeInt(shared_total_goals_for[i]);
				dos.writeInt(shared_total_goals_against[i]);
			}
			dos.writeInt(shared_total_seasons_won);

			retval = baos.toByteArray();
			dos.close();
		} catch (Exception e) {
		}

		return retval;
	}

	/**
	 * Must read fields in exactly the order pack writes them. If the record is shorter, the caught
	 * exception leaves the later fields as they were.
	 */
	private void unpack(byte[] data) {
		try {
			DataInputStream dis = new DataInputStream(new ByteArrayInputStream(
					data));
			shared_option_cameramode = dis.readInt();
			shared_option_periodlen = dis.readInt();
			shared_option_sound = dis.readInt();

			for (int n = 0; n < 30; n++) {
				for (int j = 0; j < 6; j++) {
					league[n][j] = dis.readInt();
				}
				// Column 0 is forced back to the row index, whatever was stored.
				league[n][0] = n;
			}

			Frontend.semis_result[0] = dis.readInt();
			Frontend.semis_result[1] = dis.readInt();
			Frontend.semis_result[2] = dis.readInt();
			Frontend.semis_result[3] = dis.readInt();
			Frontend.semis_teams[0] = dis.readInt();
			Frontend.semis_teams[1] = dis.readInt();
			Frontend.semis_teams[2] = dis.readInt();
			Frontend.semis_teams[3] = dis.readInt();
			final_winner = dis.readInt();
			shared_our_team = dis.readInt();
			shared_current_week = dis.readInt();

			for (int i = 0; i<2; i++) {
				shared_total_games_played[i] = dis.readInt();
				shared_total_games_won[i] = dis.readInt();
				shared_total_games_lost[i] = dis.readInt();
				shared_total_games_otlost[i] = dis.readInt();
				shared_total_games_tied[i] = dis.readInt();
				shared_total_goals_for[i] = dis.readInt();
				shared_total_goals_against[i] = dis.readInt();
			}
			shared_total_seasons_won = dis.readInt();

			dis.close();
		} catch (Exception e) {
		}
	}

    Player sndPlayer[];
    Player currentPlayer;
    
    /**
     * Builds one MIDI player per resource /s0.mid, /s1.mid, and so on. An exception ends the loop,
     * leaving later slots null, and playSound skips null slots.
     */
    void loadSound()
    {
        int i = 0;
    	sndPlayer = new Player[MAX_SOUNDS];
    	InputStream inputstream;
            try {
            	for(i=0; i<MAX_SOUNDS; i++) {
            		inputstream = getClass().getResourceAsStream("/s"+i+".mid");
            		sndPlayer[i] = Manager.createPlayer(inputstream, "audio/midi");
                	sndPlayer[i].addPlayerListener(this);
            	}
            } catch (Exception e) {}
    }
	
	void playSound(int sndIndex)
	{
		// Plays only when the stored option is 0 and sound_option is true.
		if (shared_option_sound == 0) {
			if (sound_option) {
				try {
					Player player = sndPlayer[sndIndex];
					if (player == null)
						return;
					// Stops the player that playerUpdate last recorded as started, so only one
					// tune plays at a time.
					StopSound();
					player.realize();
					player.prefetch();
					player.start();
				} catch (Exception e) {
			        System.out.println("play midi: " + e + " -> " + sndIndex);
				}
			}
		}
	}

	void StopSound()
	{
		if (currentPlayer != null)
        {
        	try 
        	{
        		currentPlayer.stop();
        		currentPlayer = null;
        	} catch (Exception e) 
        	{
        	    System.out.println("Stop Sound " + e);
        	}
        }
	}

	/**
	 * Relies on loadSound having allocated sndPlayer; closes each player and then drops the array.
	 */
	void freeSound()
	{
		Player player;
		for(int i=0; i<MAX_SOUNDS; i++) {
			player = sndPlayer[i];
			if (player != null)
				player.close();
			sndPlayer[i] = null;
		}
        sndPlayer = null;
	}

	/**
	 * STARTED records the playing player and STOPPED clears it; at END_OF_MEDIA the player is told
	 * to stop.
	 */
	public void playerUpdate(Player player, String event, Object eventData)
    {
        if (event == PlayerListener.STARTED)
        {
            currentPlayer = player;
        } else
        if (event == PlayerListener.END_OF_MEDIA)
        {
            try
            {
                player.stop();
            }
            catch(Exception e)
            {
            }
        } else
        if (event == PlayerListener.STOPPED)
        {
            currentPlayer = null;
        }
    }


    /**
     * 30 entries, holding each value from 0 to 29 exactly once.
     */
    static int[] division = new int[] {
    	25,10,5,6,20,11,15,21,16,26,17,22,12,27,23,7,18,0,1,2,8,3,28,4,29,19,13,9,24,14
    };
}
