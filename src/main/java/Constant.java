/**
 * Gathers the program's shared numeric codes for match and top-level states, menu entry points,
 * game types, soft and game keys, sounds, string indices and image indices. Every field of an
 * interface is implicitly public, static and final, so a class that implements it can use the
 * names without qualifying them. The values are compile-time constants, which the compiler copies
 * into each class that uses them, so changing a value means recompiling those classes too. Except
 * for the soft and game keys, each group runs from zero without gaps.
 */
public interface Constant {
// Match states
     byte GAME_STATE_INIT			= 0x00;
     /**
      * Match states are bytes 0 through 6, so a variable that holds one of them can be a byte.
      */
     byte GAME_STATE_FACE_OFF		= 0x01;
     byte GAME_STATE_RUN			= 0x02;
     byte GAME_STATE_SCORE			= 0x03;
     byte GAME_STATE_FINISHED		= 0x04;
     byte GAME_STATE_FIGHT			= 0x05;
     byte GAME_STATE_PAUSED			= 0x06;  
	
     
// Top-level states
     int STATE_NULL 		= 0;  //Splash
	 /**
	  * Together with STATE_NULL, the top-level states use ints 0 to 3, and these overlap the match
	  * states: 2 is both STATE_FRONTEND and GAME_STATE_RUN, so a value alone does not tell which
	  * kind it is.
	  */
	 int STATE_LOAD			= 1; //Loading	
	 int STATE_FRONTEND		= 2; //Game Menu
	 int STATE_GAME 			= 3; //Game	
	
// Front end entries
     int FE_ENTRY_FIRSTTIME 		= 0;
     int FE_ENTRY_AFTERQUARTER 		= 1;
     int FE_ENTRY_QUITGAME 		= 2;
// Game types
     int GAMETYPE_SEASON 			= 0;
     int GAMETYPE_QUICKGAME 		        = 1;	
// Soft keys
    
     int LEFT_SOFTKEY		 = -6;
     int RIGHT_SOFTKEY		 = -7;
     int CENTER_SOFTKEY  	 = -5;
	//Game Key
     int KEY_LEFT			= 0x00000001;
     int KEY_RIGHT			= 0x00000002;
     int KEY_UP				= 0x00000004;
     int KEY_DOWN			= 0x00000008;
     int KEY_0				= 0x00001000;
     int KEY_1				= 0x00002000;
     int KEY_2				= 0x00004000;
     int KEY_3				= 0x00008000;
     int KEY_4				= 0x00010000;
     int KEY_5				= 0x00020000;
     int KEY_6				= 0x00040000;
     int KEY_7				= 0x00080000;
     int KEY_8				= 0x00100000;
     int KEY_9				= 0x00200000;
	
	// Sounds
	 int SND_WHISTLE	       = 0;
	 int SND_CROWD		      = 1;
	 int SND_GOAL		      = 2;
	 int SND_LEFT	      	= 3;
	 int SND_FACEOFF		     = 4;	
	 int SND_SIREN		      = 5;
	 int SND_OVERTIME	      = 6;	
	 /**
	  * MAX_SOUNDS is one past the last sound index, so an array of this length has a slot for
	  * every SND_ entry, and adding a sound means raising it as well.
	  */
	 int MAX_SOUNDS		    = 7;
	
// Strings
 int STR_MAINMENU					= 0;
 int STR_season 					= 1;
 int STR_quick_play					= 2;
 int STR_options						= 3;
 int STR_help						= 4;
 int STR_about						= 5;
 int STR_exit						= 6;

 int STR_SEASON						= 7;
 int STR_new						   = 8;
 int STR_continue					= 9;
 int STR_SELECT_TEAM						      = 10;
 int STR_play						      = 11;
 int STR_standings					      = 12;
 int STR_stats						         = 13;

 int STR_PLAY								= 14;
 int STR_STANDINGS					   	= 15;
 int STR_STATS						         = 16;
 int STR_OPTIONS					   	= 17;
 int STR_HELP						         = 18;
 int STR_ABOUT						      = 19;

 int STR_SELECT_OPPONENT				= 20;
 int STR_1stPeriod					= 21;
 int STR_2ndPeriod					= 22;
 int STR_3rdPeriod					= 23;
 int STR_Overtime					= 24;

 int STR_1st						= 25;
 int STR_2nd							= 26;
 int STR_3rd							= 27;
 int STR_Over						= 28;

 int STR_SPEED						= 29;
 int STR_ACCURACY					= 30;
 int STR_POWER						= 31;
 int STR_GamesPlayed					= 32;
 int STR_Wins						= 33;
 int STR_Ties						= 34;
 int STR_LossesOT					= 35;
 int STR_GoalsFor					= 36;
 int STR_GoalsAgainst				= 37;

 int STR_AtlanticDivision				= 38;
 int STR_NortheastDivision				= 39;
 int STR_SoutheastDivision				= 40;
 int STR_CentralDivision				= 41;
 int STR_NorthwestDivision				= 42;
 int STR_PacificDivision				= 43;

 int STR_RESULTS						= 44;

 int STR_soundon						= 45;
 int STR_soundoff					= 46;

 int STR_periodlength3 		= 47;
 int STR_periodlength5		= 48;
 int STR_PAUSED 			= 49; 
 int STR_continuematch		= 50; 
 int STR_quitthismatch		= 51;

 int STR_cameramodeplayer				         = 52;
 int STR_cameramodepuck					         = 53;
 int STR_endofperiod						         = 54;

 int STR_RESULT						         = 55;
 int STR_WEEK						         = 56;
 int STR_semifinal						         = 57;
 int STR_final						         = 58;

 int STR_SEMIFINAL						         = 59;
 int STR_FINAL						         	= 60;
 int STR_SEASONWINNER					   	= 61; 
 int STR_COPYRIGHT					   	      = 62; 
 int STR_CREDITS						   =63;
 int STR_developedby                            = 64;
 int STR_HELPTEXT						   = 65; 
 int STR_challenge                              = 66;
 int STR_CHALLENGE						   = 67; 
 int STR_youlost                                = 68;
 int STR_challengewon                           = 69;
 int STR_SeasonsWon						   = 70; 
 int STR_ChallengesWon                          = 71;
 int STR_GOAL                                   = 72; 
 int STR_congratulations                        = 73;
 int STR_quit                                   = 74;
 int STR_HowToPlay							   = 75; 
 int STR_HOWTOPLAY                              = 76; 
 /**
  * The help text is split across STR_HELPTEXT (65) and STR_HELPTEXT_1 to STR_HELPTEXT_4 (77, 80,
  * 83, 86).
  */
 int STR_HELPTEXT_1                             = 77;
 int STR_PlayerControl                          = 78; 
 int STR_PLAYERCONTROL                          = 79; 
 int STR_HELPTEXT_2                             = 80;
 int STR_GameModes                              = 81;   
 int STR_GAMEMODES                              = 82; 
 int STR_HELPTEXT_3                             = 83;
 int STR_Stats_Option                           = 84; 
 int STR_STATOPT                                = 85;  
 int STR_HELPTEXT_4                             = 86;

// Images
 byte IMG_PUCK				= 0;
 byte IMG_GOAL_TOP				= 1;
 byte IMG_GOAL_BOTTOM			= 2;
 byte IMG_SHADOW				= 3;
 byte IMG_HIGHLIGHTS			= 4;
 byte IMG_ARROWS				= 5;
 byte IMG_GOALTEXT			   = 6;
 byte IMG_FIGHT 				   = 7;
 /**
  * Each skater set takes five consecutive indices in the order skate, stand, hit, face-off, fall,
  * starting at 8, 13, 18, 27 and 32. A pose therefore has the same offset in every set: IMG_M1_HIT
  * - IMG_M1_SKATE = 15 - 13 = 2, and IMG_T2_HIT - IMG_T2_SKATE = 34 - 32 = 2.
  */
 byte IMG_B1_SKATE 			= 8;   //"Boston Players"
 byte IMG_B1_STAND 			= 9;
 byte IMG_B1_HIT				= 10;
 byte IMG_B1_FACEOFF			= 11;
 byte IMG_B1_FALL 				= 12;

 byte IMG_M1_SKATE 				= 13;//"Montreal Players"
 byte IMG_M1_STAND 				= 14;
 byte IMG_M1_HIT				   = 15;
 byte IMG_M1_FACEOFF			= 16;
 byte IMG_M1_FALL				   = 17;

 byte IMG_T1_SKATE 			= 18;//"Texas Players" 
 byte IMG_T1_STAND 			= 19;
 byte IMG_T1_HIT				= 20;
 byte IMG_T1_FACEOFF			= 21;
 byte IMG_T1_FALL			   = 22;

 /**
  * Goalie sets take four consecutive indices in the order ready, left, right, forward, starting at
  * 23 and, for the second set, at 37.
  */
 byte IMG_GOALIE1_READY 		= 23;//"Boston Goalie"
 byte IMG_GOALIE1_LEFT			= 24;
 byte IMG_GOALIE1_RIGHT			= 25;
 byte IMG_GOALIE1_FORWARD		= 26; 

 byte IMG_M2_SKATE 				= 27;
 byte IMG_M2_STAND 				= 28;
 byte IMG_M2_HIT 				   = 29;
 byte IMG_M2_FACEOFF 			= 30;
 byte IMG_M2_FALL 				   = 31;

 byte IMG_T2_SKATE 				= 32;
 byte IMG_T2_STAND 				= 33;
 byte IMG_T2_HIT				   = 34;
 byte IMG_T2_FACEOFF			= 35;
 byte IMG_T2_FALL 				   = 36;

 byte IMG_GOALIE2_READY		   = 37;
 byte IMG_GOALIE2_LEFT			= 38;
 byte IMG_GOALIE2_RIGHT			= 39;
 byte IMG_GOALIE2_FORWARD		= 40;

 byte IMG_RINK_BOTTOM			= 41;
 byte IMG_RINK_CIRCLE			= 42;
 byte IMG_RINK_EDGE			   = 43;
 byte IMG_RINK_GOALBOTTOM   	= 44;
 byte IMG_RINK_GOALTOP		   = 45;
 byte IMG_RINK_LEFT				= 46;
 byte IMG_RINK_BLUE				= 47;
 byte IMG_RINK_RED				= 48;
 byte IMG_RINK_RIGHT 			= 49;
 byte IMG_RINK_TOP				= 50;
 byte IMG_BACK 					= 51;
 byte IMG_CORNERICON				= 52;
 byte IMG_FORWARD				= 53;
 byte IMG_LEFT 					= 54;
 byte IMG_RIGHT 					= 55;
 byte IMG_STAR 					= 56;
 byte IMG_VS    					= 57;
 byte IMG_TEAMLOGOS1 			= 58;
 byte IMG_TEAMLOGOS2 			= 59;
 byte IMG_TM    					= 60;
 byte IMG_BLUE_CIRCLE 			= 61;
 byte IMG_UP 					= 62;
 byte IMG_DOWN					= 63; 
 byte IMG_NHL_LOGO    			= 64;
 byte IMG_PAUSE      				= 65;
 byte IMG_EXIT_SPLASH  			= 66;
 /**
  * Image indices are bytes, so a new one above 127 would not compile without a cast.
  */
 byte IMG_STANLEYCUP  			= 67;
  
}
