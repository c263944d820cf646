/*
 * Runs a rhythm game on a Nokia handset as a MIDlet. One 50 ms timer task repaints or drives
 * whichever screen the shared static screen value names. The Intro canvas draws loading, menus,
 * text pages and game over, and GameCanvas runs a round: a random digit from 1 to 9 appears in one
 * of five slots every sp frames, a quick matching key adds audience, and wrong keys and misses
 * take some away. A round ends when aud drops to zero or key 0 is pressed; Entername then files
 * the name and aud into a six-entry local table saved through SaveGame, SubmitPoints sends it over
 * HTTP, and ShowScore fetches an online top ten. The nested classes share state through the outer
 * instance and static fields, not through parameters.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Holds all game state as plain fields that the nested canvases and forms read and write through
 * their outer reference.
 */
public class Guitar666_N60 extends MIDlet {
	Display display;
	Intro intro;
	GameCanvas gameCanvas;
	SubmitPoints subPts;
	ShowScore shwScr;
	
	/**
	 * The timer task gets this instance so that each tick can reach the canvas or form that the
	 * current state names.
	 */
	FieldMover mover = new FieldMover(this);
	
	/**
	 * The single timer for the whole application; startApp schedules mover on it.
	 */
	Timer timer = new Timer();
	
	/**
	 * Index of the first visible line of the theme page (line) and of the help page (hline); Intro
	 * clamps both to 0 through length-1, and KeyFire resets them when a page is left.
	 */
	public int line=0, hline=0;
	
	Image introimg, loading;
	/**
	 * checkPause is flipped by the right soft key during play; while it is true GameCanvas draws
	 * only the pause banner and ignores scoring keys.
	 */
	public boolean checkPause, yes;
	/**
	 * While false, GameCanvas.paint does not start track1; main menu entry 3 flips it.
	 */
	public boolean sound=true; 
	
	/**
	 * intros is started when the loading screen hands over to state 1 and is closed by the first
	 * game frame; track1 is the in-game music.
	 */
	Player intros, track1;
	/**
	 * screen is the state read by every canvas, form and the timer. Values used here: 0 loading,
	 * 1 intro, 2 main menu, 3 theme, 4 help, 6 scores, 7 about, 10 game over, 11 and 12 the online
	 * forms, 15 pause menu, 20 playing.
	 */
	public static byte count, gamePaint, game, gameend, add;
	/**
	 * w and h are set from the Intro canvas size and are read by every paint routine. score is set
	 * by Entername from aud and passed to SubmitPoints. menuItem and pauseItem are the selected
	 * menu entries and wrap around at both ends.
	 */
	public static int screen, w, h, score, menuItem, pauseItem;
	
	/**
	 * KeyFire acts on positions rather than labels: 0 starts or resumes play, 3 toggles sound,
	 * length-2 opens the online board, length-1 exits, and any other index becomes state
	 * menuItem+2 (1 to theme 3, 2 to help 4, 4 to scores 6, 5 to about 7). Entry 0's label is
	 * swapped by Intro.paint depending on game and gameend.
	 */
	public String[] menu={"\u5f00\u59cb\u6e38\u620f","\u6e38\u620f\u4e3b\u9898","\u6e38\u620f\u5e2e\u52a9","\u58f0\u97f3(\u5f00)","\u6700\u9ad8\u5206","\u5173\u4e8e\u6e38\u620f","\u5168\u7403\u6392\u884c","\u9000\u51fa"};

	/**
	 * Pause menu entries, handled by KeyFire in this order: 0 resume, 1 new round, 2 main menu, 3
	 * exit.
	 */
	public String[] menu1={"\u7ee7\u7eed\u6e38\u620f","\u65b0\u6e38\u620f","\u4e3b\u83dc\u5355","\u9000\u51fa"};
	
	/**
	 * Lines of the theme page, drawn 13 pixels apart starting from index line.
	 */
	public String[] game2play={"\u563f\uff0c\u628a\u5409\u4ed6\u4e3e\u8d77\u6765\uff01\u51c6\u5907\u597d\u4e86\u5417","\uff1f\u4f60\u5c06\u8981\u76f4\u63a5\u9762\u5bf9\u89c2\u4f17\u54e6\uff01\u4f7f\u52b2",
		"\u6f14\u594f\uff0c\u8c41\u51fa\u4f60\u7684\u529b\u91cf\uff0c\u628a\u89c2\u4f17\u5e26","\u5165\u6700\u4ea2\u594b\u7684\u60c5\u7eea\uff01\u5409\u4ed6\u5c31\u662f\u4f60\u7684",
		"\u6b66\u5668\uff0c\u4f60\u7684\u9b45\u529b\u56e0\u5b83\u800c\u7115\u53d1\uff0c\u7528","\u5fc3\u6f14\u594f\u5427\uff0c\u8fd9\u4e48\u591a\u4eba\u7b49\u7740\u4f60\u7684\u7cbe",
		"\u5f69\u8868\u6f14\u5462\uff01\u8ba9\u6211\u4eec\u770b\u770b\u4f60\u80fd\u5438\u5f15","\u591a\u5c11\u773c\u7403\uff0c\u731c\u731c\u4f60\u7684\u4e0b\u4e00\u573a\u6f14\u51fa",
		"\u4f1a\u5728\u54ea\uff1f\u5a5a\u793c\uff1f\u5927\u5b66\u821e\u4f1a\uff1f\u8fd8\u662f","\u97f3\u4e50\u8282\u5462\uff1f"};

	/**
	 * Lines of the help page, drawn 13 pixels apart starting from index hline.
	 */
	public String[] how2play={"\u53cc\u624b\u62b1\u5409\u4ed6\uff0c\u6309\u4e50\u8c31\u51c6\u786e\u6f14\u594f\uff0c","\u89c2\u4f17\u4eec\u5c06\u4e3a\u4f60\u75af\u72c2\u54e6\uff01\u6839\u636e\u5c4f\u5e55",
"\u4e0a\u663e\u793a\u7684\u6570\u5b57\uff0c\u5c3d\u91cf\u5feb\u5730\u6441\u4e0b\u76f8","\u5e94\u7684\u6570\u5b57\u952e\u3002\u6441\u5f97\u8d8a\u5feb\uff0c\u6f14\u594f\u5f97",
"\u8d8a\u597d\uff0c\u5438\u5f15\u7684\u89c2\u4f17\u5c31\u8d8a\u591a\uff0c\u8ba9\u6211","\u4eec\u770b\u770b\u4f60\u80fd\u5f81\u670d\u591a\u5c11\u4eba\u5462\uff1f\u64410","\u7ed3\u675f\u6f14\u51fa\u3002"};

	/**
	 * Lines of the about page, drawn 15 pixels apart.
	 */
	public String[] about={"gamestudio\u7248\u6743\u6240\u6709","\u4efb\u4f55\u95ee\u9898\u8bf7\u8054\u7cfb",
"\u5ba2\u670d\u7535\u8bdd:000-00000000","E-mail:support@gamestudio.example",
"\u6216\u767b\u9646\u7f51\u7ad9","www.gamestudio.example"};

	
	// high score data
	
	public int insou=0;
    /**
     * The serialized high-score record: read once in startApp, rebuilt and saved by Entername.
     */
    String store;
    String temp1;
    String playerName;// name field
    /**
     * str and scr are parallel name and score arrays kept in descending score order by Sorting;
     * the defaults stay in place for any entry that loadScores fails to parse.
     */
    String[] str={"A","B","C","D","E","F"};
    int[] scr={0,0,0,0,0,0};
    /**
     * temp, temp1 and xch are scratch values for Sorting; xch counts swaps in one pass.
     */
    public int temp;
    public int xch;

	/**
	 * The Entername constructor also assigns this object's name field; because name below has no
	 * initializer, that assignment is not overwritten.
	 */
	public Entername nameForm= new Entername(this); // name entry form
	
	/**
	 * Replaced by a fresh empty field each time a new Entername is built, so Entername reads the
	 * field of the form currently on screen.
	 */
	public TextField name; // name field used for the high score save
	
	/**
	 * Loaded by the GameCanvas constructor; a1 to a11 are the frames of the animation drawn under
	 * the playing field.
	 */
	Image bg, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10, a11, unit;//declaring all global Images here
	
	public int manx , many;//for man's position

	public int incr=0;//for animation counter
	public int rand=0;//for animation random
	public int flag = 0;//checking if ended displaying atleast one animation of the chosen random
	public int cnt=0;//number of times to show the animation
	public int i=0;//counts finished animation cycles
	public int inc=-1;//frame counter
	public int place=17;
	public int aud=25;//Number of Audience
	/**
	 * Frames between new digits, and also how many frames an unanswered digit may stay before it
	 * counts as missed. paint sets it from aud: 25 up to 50, 20 up to 100, 15 up to 150 and 12
	 * above; when aud is 0 or less, it keeps its last value.
	 */
	public int sp=25;//speed of object fall
	/**
	 * During play it rises once per 20 frames, which at the 50 ms tick is about one second; after
	 * the round ends it rises once per frame and times the end screen.
	 */
	public int sec=0;//for calculating seconds based on inc
	public int end=0;//end the game flag 
	public int scflag=0;//no points increment to score without key press
	public int pl=0;
	public int ypl=1;//checking where the particular object lies in the y axis
	/**
	 * Holds the newest digit; scoring compares key presses against this value only, so older
	 * digits still on screen cannot be scored.
	 */
	public int disp;//to get current display number
	/**
	 * Baseline y of the digit in each slot; ypl 1 to 4 maps to 10, 15, 20 and 25.
	 */
	public int[] yplace;//y co-ordinates of the displayed objects
	/**
	 * Slot of the newest digit, cycling 0 to 4; the first spawn moves it from -1 to 0.
	 */
	public int j=-1;//slot of the current number
	/**
	 * Set to 0 at a spawn and raised in the same frame, so it is 1 on the frame the digit appears.
	 * A correct key at proc 1-5 adds 5, 6-10 adds 4, 11-15 adds 3, 16-20 adds 2 and 21-25 adds 1.
	 * With sp at 12, proc stops at 12, so only the first three bands can be reached.
	 */
	public int proc = 0; // frames since the current number appeared
	/**
	 * 0 while the digit in a slot is unanswered; set to 1 by a key press or by the miss penalty,
	 * so each digit is penalised at most once.
	 */
	public int[] hit;//whether the number in each slot has been dealt with
	public int tag=0;//game over already triggered
	public int flash=0, flash1=0; //flash = to flash the announcement of the number of watchers when they move to next stage
	/**
	 * t2 to t10 mark the audience milestones 100, 150 and so on up to 500 as reached, and t11 is
	 * set once aud passes 510. Each milestone band is five wide, for example 100 to 104, and one
	 * correct key adds at most 5, so rising through a band cannot skip it: 99 plus 5 lands on 104.
	 */
	public int t1=0;
	public int t2=0;
	public int t3=0;
	public int t4=0;
	public int t5=0;
	public int t6=0;
	public int t7=0;
	public int t8=0;
	public int t9=0;
	public int t10=0;
	public int t11=0;
	/**
	 * ran chooses the digit, its row and the animation; cran chooses how many times the animation
	 * repeats.
	 */
	Random ran, cran, pran;

	/**
	 * Digit shown in each of the five slots; PlayAgain clears hit and yplace but leaves these
	 * values in place.
	 */
	static int[] displ={0,0,0,0,0};

	/**
	 * Intro must be built before GameCanvas, because the Intro constructor sets w and the
	 * GameCanvas constructor reads it for place.
	 */
	public Guitar666_N60 () {
	    System.out.println(sound);
		intro=new Intro (this);
		gameCanvas=new GameCanvas (this);
		subPts=new SubmitPoints (this);
		shwScr=new ShowScore (this);
		display=Display.getDisplay (this);
	}
	/**
	 * Called by GameCanvas once the end screen has run; state 10 makes Intro draw the game-over
	 * page, from which FIRE opens the name form. The game and gameend flags make the main menu
	 * relabel entry 0.
	 */
	public void End() {
        game=0;//No game is running
        gameend=1;//a game just ended
        screen=10; // end of game.
        display.setCurrent(intro);
	}
	
	/**
	 * Bubble sort in descending order that swaps names together with scores, so each pair stays
	 * matched, and stops early after a pass with no swaps. Equal scores are not swapped, so a new
	 * entry in slot 5 stays below an older entry with the same score. Example: {50,40,30,20,10,35}
	 * needs three swapping passes to reach {50,40,35,30,20,10}, and the fourth pass swaps nothing
	 * and breaks.
	 */
	public void Sorting()
    {
       // This local i shadows the field i, so sorting does not disturb the animation counter.
       for(int i=0;i<scr.length;i++)
           {
               xch=0;
               for(int k=0;k<scr.length-i-1;k++)
                   {
                       if(scr[k] < scr[k+1]) 
                           {
                               temp=scr[k];
                               temp1=str[k];
                               scr[k]=scr[k+1];
                               str[k]=str[k+1];
                               scr[k+1]=temp;
                               str[k+1]=temp1;
                               xch++;
                           }
                   }
               if(xch==0) break;
           }
    }

	/**
	 * Parses the layout
	 * name0@score0/name1*score1~name2^score2(name3)score3!name4#score4%name5&score5. Each
	 * separator is found with indexOf, which returns its first occurrence, so a name containing
	 * any separator would throw off the parse.
	 */
	void loadScores(String store) {
        // Any failure, such as a null record (indexOf then throws) or a score that is not a
        // number, is caught; the entries parsed before it keep their new values and the rest keep
        // the defaults.
        try {
                str[0]=store.substring(0,store.indexOf('@'));
        scr[0]=Integer.parseInt(store.substring(store.indexOf('@')+1,store.indexOf('/')));
        str[1]=store.substring(store.indexOf('/')+1,store.indexOf('*'));
        scr[1]=Integer.parseInt(store.substring(store.indexOf('*')+1,store.indexOf('~')));
        str[2]=store.substring(store.indexOf('~')+1,store.indexOf('^'));
        scr[2]=Integer.parseInt(store.substring(store.indexOf('^')+1,store.indexOf('(')));
        str[3]=store.substring(store.indexOf('(')+1,store.indexOf(')'));
        scr[3]=Integer.parseInt(store.substring(store.indexOf(')')+1,store.indexOf('!')));
        str[4]=store.substring(store.indexOf('!')+1,store.indexOf('#'));
        scr[4]=Integer.parseInt(store.substring(store.indexOf('#')+1,store.indexOf('%')));
        str[5]=store.substring(store.indexOf('%')+1,store.indexOf('&'));
        scr[5]=Integer.parseInt(store.substring(store.indexOf('&')+1,store.length()));
        } catch (Exception e) {
           System.out.println("Here is an exception in reading Game settings"+e);
        }
    }
	 	
	public void startApp() {
		// startApp runs again when the phone resumes the game after pauseApp; the first start's
		// timer, players and screen carry on.
		if(display.getCurrent() != null) return;
	    
        // The record comes from SaveGame.getGameData and is kept in store.
        store = SaveGame.getGameData();//getting the high scores and names

        	loadScores(store);//plotting hi scores and names
		
		try
		{
			// If a resource cannot be loaded, the catch prints the error and the player field
			// stays null; later uses of intros and track1 all sit inside try blocks that swallow
			// the resulting exception.
			intros=Manager.createPlayer(getClass().getResourceAsStream("/intro.mid"),"audio/midi");
			intros.prefetch();
			intros.realize();
	
			
			track1=Manager.createPlayer(getClass().getResourceAsStream("/track1.mid"),"audio/midi");
			track1.prefetch();
			track1.realize();
		
		}
		catch (IOException ioe)
		{
		System.out.println(""+ioe);
		}
		catch (MediaException me)
		{
		System.out.println(""+me);
		}
				
		// Ticks start at once and repeat every 50 ms; screen is still 0, so the first ticks
		// repaint the loading screen.
		timer.schedule(mover, 0, 50);
		display.setCurrent (intro);
	}
	

	public void pauseApp() {
	}
	

	public void destroyApp(boolean unconditional) {
	}
	

	/**
	 * One timer drives every screen. Each tick calls scroll on the one that screen names: 20 the
	 * game canvas, 11 the submit form, 12 the online board, anything else the intro canvas.
	 */
	static class FieldMover extends TimerTask {
		private final Guitar666_N60 outer;
		FieldMover (Guitar666_N60 outer) {
			this.outer = outer;
		}
		/**
		 * Runs on the timer's single thread; for the canvases scroll only asks for a repaint, but
		 * for the two forms it can carry out a blocking HTTP request, and later ticks wait until
		 * it returns.
		 */
		public void run() {
			if(screen==20){
				outer.gameCanvas.scroll();
			}
			else if(screen==11){
				outer.subPts.scroll();
			}
			else if(screen==12){
			    outer.shwScr.scroll();
			}
			else outer.intro.scroll();
		}
	}

	/**
	 * Online top-ten form. KeyFire sets cnt to 1 and state 12; the next tick adds a waiting
	 * message and fetches, and a successful parse shows the list and adds the back command.
	 */
	static class ShowScore extends Form implements CommandListener
    	{
		/**
		 * One row per entry holding name and score text; rebuilt by getScore on each fetch.
		 */
		private String[][] score;
		private String str;
		private Command cmBack;
		private Alert altErr;
		int cnt;
		
		HttpConnection c;
		/**
		 * TOP is how many entries are requested. score gets TOP+1 rows so the parser has room for
		 * a trailing row, ROW rows are displayed, and COL is the name and score pair.
		 */
		public static final int TOP=10, ROW=10, COL=2;
		
		private final Guitar666_N60 outer;

		ShowScore(Guitar666_N60 outer)
		{
			super("\u5168\u7403\u6392\u884c");
			
			this.outer = outer;
			cmBack = new Command("\u8fd4\u56de", Command.BACK, 1);
			
			altErr = new Alert("\u8fde\u63a5\u9519\u8bef");
			altErr.setString("\u4e0d\u80fd\u4ece\u670d\u52a1\u5668\u83b7\u53d6\u6570\u636e.");
			altErr.setType(AlertType.ERROR);
			altErr.setTimeout(1000);

			setCommandListener(this);
		}
		
		/**
		 * cnt 1 means a fetch is pending. It is raised after each tick, so the fetch runs once;
		 * formatScore sets it back to 0 on success, and a failed fetch leaves it at 2 with state
		 * 2, so no retry follows.
		 */
		public void scroll(){
			if(cnt == 1){
				append("\u8bf7\u7b49\u5f85\uff0c\u6b63\u5728\u7ebf\u83b7\u53d6\u6570\u636e...");
				getScore();
			}
			if(cnt>0)cnt++;
		}

		public void getScore()
		{
			InputStream is = null;
			String url;
			try
			{
				score = new String[TOP+1][COL];
				str = "";
				// The host comes from the Score-Server application property; the query names the
				// game and asks for TOP entries.
				url = "http://" + outer.getAppProperty("Score-Server") + "/wapsite/ShowScore.asp?game=guitar666_N40&series=40&top=" + TOP;
				c = (HttpConnection)Connector.open(url);
				is = c.openInputStream();
				c.getType();
				// HttpConnection.getLength returns -1 when the length is not known, and the else
				// branch then reads until end of stream.
				int length = (int)c.getLength();
				c.getResponseCode();
				if(length > 0)
				{
					byte[] data = new byte[length];
					// readFully blocks until all length bytes arrive or throws at end of stream,
					// which lands in the catch below.
					new DataInputStream(is).readFully(data);

					for(int i=0; i<data.length; i++)
					{
						    // Each byte becomes one char, so the reply is read as single-byte
						    // text.
						    str+=(char)data[i];
					}
				}
				else
				{
					int ch;
					while((ch=is.read()) != -1)
					{
						str += (char)ch;
					}
				}
				
				formatScore();
			}
			catch(Exception e)
			{
				// On any failure the form is emptied, and the main menu (state 2) is shown again
				// once the error alert times out.
				screen=2;
				outer.display.setCurrent(altErr, outer.intro);
				while(this.size()>0) delete(this.size()-1);
				e.printStackTrace();
			}
			finally
			{
				// Stream and connection are closed whether the fetch worked or not; close errors
				// are ignored.
				try
				{
					if(is != null) is.close();
				}
				catch (Exception e) {}
				if(c != null)
				{
					try
					{
						c.close();
					}
					catch (Exception e) {}
				}
			}
		}
		
		/**
		 * Splits the reply on "~~", alternating name and score and moving to a new row after each
		 * score. Example: "Ann~~120~~Bob~~95" gives score[0] = {"Ann","120"} and score[1] =
		 * {"Bob","95"}.
		 */
		private void formatScore()
		{
			try
			{
				// Removes the waiting message added by scroll.
				delete(0);
				int row=0,col=0;
				score[row][col]="";

				// entries are separated by "~~", name and score alternate
				for(int i=0; i<str.length(); i++)
				{
					if(str.charAt(i) == '~' && str.charAt(i+1) == '~')
					{
						if(col==COL-1)
						{
							col=0;
							row++;
						}
						else
						{
							col++;
						}
						score[row][col]="";
						// Skips the second '~' of the pair.
						i++;
					}
					else
					{
						score[row][col]+=str.charAt(i);
					}
				}

				try
				{
					while(this.size()>0) delete(this.size()-1);
				}
				catch(Exception e){}
				
				append("\u524d10\u4f4d\u5f97\u5206\n");
				for(int i=0; i<ROW; i++)
				{
					// Rows never filled are null, and empty or literal "null" names are skipped
					// too, so fewer than ten lines may appear.
					if(score[i][0] != null && score[i][0].length() != 0 && !score[i][0].equals("null"))
					{
						append(""+(i+1)+". "+score[i][0]+" - "+score[i][1]+"\n");
							
					}
				}
				// A successful parse ends the pending state so scroll stops counting.
				cnt=0;
			}
			catch(Exception e){}
			
			// Placed after the catch, so the back command is added even when parsing throws
			// partway.
			addCommand(cmBack);
		}

		/**
		 * Closing the connection again is harmless here because errors are ignored. The form is
		 * emptied and loses its back command so that the next visit starts blank and gets the
		 * command only after loading.
		 */
		public void commandAction(Command c, Displayable s)
		{
			if(c == cmBack)
			{
				try
        {
				outer.shwScr.c.close();
				}
				catch(Exception e)
        {
        }
			 		screen=2;
					outer.display.setCurrent(outer.intro);
					while(this.size()>0) delete(this.size()-1);
					removeCommand(cmBack); 				
			}
		}
	}

	/**
	 * Score upload form. setData fills in name and score and adds OK; OK sets cnt to 1, and the
	 * next tick's scroll sends the request. Success returns to the main menu, failure shows a
	 * notice and a retry command, and Cancel leaves at any point.
	 */
	static class SubmitPoints extends Form implements CommandListener{
		private Command cmCancel, cmOK, cmTry;
		private TextField txtName;
		private String strName;
		/**
		 * checkSub counts OK or retry presses since the last reset; only the first one schedules a
		 * send.
		 */
		private int points, checkSub;
		
		public int cnt;
		
		HttpConnection conn;
		
		private final Guitar666_N60 outer;

		SubmitPoints(final Guitar666_N60 outer)
		{
			super("\u63d0\u4ea4\u5206\u6570");

			this.outer = outer;
			cmOK = new Command("\u786e\u5b9a", Command.SCREEN, 1);
			cmTry = new Command("\u518d\u8bd5\u4e00\u6b21", Command.SCREEN, 1);
			cmCancel = new Command("\u53d6\u6d88", Command.CANCEL, 1);

			addCommand(cmCancel);
			setCommandListener(this);
		}
		
		/**
		 * Like ShowScore.scroll: cnt 1 triggers exactly one send, then cnt keeps rising so that
		 * later ticks do nothing.
		 */
		public void scroll(){
			if(cnt==1)
			{
				subPoints();
			}
			if(cnt > 0){
				cnt++;
			}
		}
		
		public void subPoints(){
			try{
				// Spaces in the name become underscores before it goes into the query; other
				// characters are sent as they are.
				conn = (HttpConnection)Connector.open("http://" + outer.getAppProperty("Score-Server") + "/wapsite/SubmitScore.asp?game=guitar666_N40" + "&name=" + strName.replace(' ', '_') + "&score=" + points +"&series=40");
				// getResponseCode makes the request and, unlike getLength, throws when it fails.
				conn.getResponseCode();

				while(this.size()>0) delete(this.size()-1);
				removeCommand(cmOK);
				removeCommand(cmTry);
				 
	            screen=2;
	            outer.display.setCurrent(outer.intro);

	        }catch(Exception e){
	        	// On failure OK is swapped for the retry command, the form shows only the failure
	        	// notice, and checkSub is reset so the next press is accepted.
	        	e.printStackTrace();
	        	removeCommand(cmOK);
	        	addCommand(cmTry);
	        	while(this.size() >= 1) this.delete(this.size()-1);
	        	checkSub=0;
	        	append("\u8fde\u63a5\u5931\u8d25\n");
	        }
	        finally
	        {
	        	if(conn != null)
	        	{
	        		try
	        		{
	        			conn.close();
	        		}
	        		catch (Exception e) {}
	        	}
	        }
		}

		/**
		 * Cancel clears the form, drops OK and retry and closes any connection before returning to
		 * the menu; state 2 stops the timer from calling scroll here.
		 */
		public void commandAction(Command c, Displayable s)
		{
			if(c == cmCancel)
			{
				while(this.size()>0) this.delete(this.size()-1);
				removeCommand(cmOK);
				removeCommand(cmTry);
				
				if(outer.subPts.conn != null)
				{
					try
					{
						outer.subPts.conn.close();
					}
					catch (Exception e) {}
				}
				
				screen=2;
				outer.display.setCurrent(outer.intro);
				checkSub=0;
			}
			else if(c == cmOK)
			{
				// Pressing OK again while a send is pending only raises checkSub and starts
				// nothing.
				checkSub++;
				if(checkSub==1){
					cnt=1;
					append("\u6b63\u5728\u63d0\u4ea4\u4f60\u7684\u5206\u6570\uff0c\u8bf7\u7b49\u5f85...");
				}
			}
			else if(c == cmTry)
			{
				checkSub++;
				if(checkSub==1)
				{
					cnt = 1;
					while(this.size()>1) this.delete(this.size()-1);
					append("\u6b63\u5728\u63d0\u4ea4\u4f60\u7684\u5206\u6570\uff0c\u8bf7\u7b49\u5f85...");
				}
			}
		}

		/**
		 * Resets cnt and checkSub so that a new submission begins idle, then shows the name and
		 * score and offers OK.
		 */
		public void setData(int points, String strName)
		{
			this.points = points;
			cnt=0;
			checkSub = 0;
			this.strName = strName;

			append("\u540d\u5b57 " + strName + "\n\u5f97\u5206 " + points + "\n");

			addCommand(cmOK);
		}

		public int getData()
		{
			return points;
		}
	}
	
 	/**
 	 * Name entry form shown after game over. OK files aud as a new high score, saves the table and
 	 * moves on to the upload form; Cancel returns to the menu without saving.
 	 */
 	static class Entername extends Form implements CommandListener {
		private Command cmCancel,cmOK;
		private final Guitar666_N60 outer;
		Entername(Guitar666_N60 outer)
		{
			super("\u8f93\u5165\u4f60\u7684\u540d\u5b57");
			this.outer = outer;
			cmOK = new Command("\u786e\u5b9a", Command.SCREEN, 1);
			cmCancel = new Command("\u53d6\u6d88", Command.CANCEL, 1);
			// A new field of at most 7 characters is created per form and published through
			// outer.name for commandAction to read.
			outer.name = new TextField("\u4f60\u7684\u540d\u5b57:","",7,TextField.ANY );    
			addCommand(cmOK);
			addCommand(cmCancel);
	        append(outer.name);
			setCommandListener(this);
		}
	
		public void commandAction(Command c, Displayable s)
		{
			if(c == cmOK)
			{
					// The audience at the end of the round is the score.
					score = outer.aud;
					// With an empty name OK does nothing and the form stays up.
					if (outer.name.getString().length()  == 0)
					{
						return;
					}
					outer.playerName=outer.name.getString();
					// The saved record's separators become underscores in the name, so that the
					// record still parses at the next start.
					String sep="@/*~^()!#%&";
					for(int k=0; k<sep.length(); k++) outer.playerName=outer.playerName.replace(sep.charAt(k), '_');
					// The new entry overwrites slot 5, the lowest, and Sorting then moves it up;
					// the entry that was in slot 5 is lost even if it was higher. Example: scores
					// {90,80,70,60,50,40} with a new 65 become {90,80,70,65,60,50}.
					outer.scr[5]=score;
					outer.str[5]=outer.playerName;
					outer.Sorting();
					// Must match the layout loadScores reads; changing one separator here and not
					// there breaks loading of saved scores.
					outer.store = outer.str[0]+"@"+outer.scr[0]+"/"+outer.str[1]+"*"+outer.scr[1]+"~"+outer.str[2]+"^"+outer.scr[2]+"("+outer.str[3]+")"+outer.scr[3]+"!"+outer.str[4]+"#"+outer.scr[4]+"%"+outer.str[5]+"&"+outer.scr[5];
                	SaveGame.saveGame(outer.store); 
                	System.out.println("store "+outer.store);
	            // Resets the frame counter that GameCanvas.paint raises.
	            gamePaint = 0;
				outer.subPts.setData(score, outer.playerName);
				// State 11 makes the timer call SubmitPoints.scroll.
				screen = 11;
				outer.display.setCurrent(outer.subPts);
			}
	
			else if (c == cmCancel)
			{
				    // Nothing is saved or uploaded on this path.
				    screen = 2;
					outer.display.setCurrent(outer.intro);
				
			}
		}
	}
	

	/**
	 * Full-screen canvas for a round. The timer calls scroll to repaint it, and paint advances the
	 * game by one frame: it sets the speed, spawns digits, applies miss penalties, draws the
	 * slots, handles milestone announcements and the animation, and runs the end screen.
	 * keyPressed scores keys against the newest digit and handles pause, the pause menu and early
	 * end.
	 */
	public static class GameCanvas extends FullCanvas {
		private final Guitar666_N60 outer;
			
		public GameCanvas(Guitar666_N60 outer) {
			this.outer = outer;
			// Everything sits in one try, so an image that fails to load also skips creating the
			// Random objects and the yplace and hit arrays.
			try
			{
				outer.bg=Image.createImage("/bg.gif");
				outer.a1=Image.createImage("/a1.gif");
				outer.a2=Image.createImage("/a2.gif");
				outer.a3=Image.createImage("/a3.gif");
				outer.a4=Image.createImage("/a4.gif");
				outer.a5=Image.createImage("/a5.gif");
				outer.a6=Image.createImage("/a6.gif");
				outer.a7=Image.createImage("/a7.gif");
				outer.a8=Image.createImage("/a8.gif");
				outer.a9=Image.createImage("/a9.gif");
				outer.a10=Image.createImage("/a10.gif");
				outer.a11=Image.createImage("/a11.gif");

				outer.unit=Image.createImage("/unit.gif");
				
				outer.ran = new Random();
				outer.cran = new Random();
				outer.pran = new Random();
				outer.place = w / 2;
				outer.yplace = new int[5];
				outer.hit = new int[5];				
			}
			catch(Exception e){	}
		}
	
		/**
		 * Calls to close intros here repeat each frame; the player API ignores close on a player
		 * that is already closed.
		 */
		public void paint(Graphics g) {
			try
			{
				outer.intros.close();
				// track1 is started on every frame unless it is closed, the game is paused, sound is
				// off or the pause menu is up. start on a running player does nothing.
				if((outer.track1.getState()!=Player.CLOSED) && (outer.checkPause != true) && outer.sound==true && screen!=15) outer.track1.start();
				// Stopping here when paused pairs with the start condition above, so the music
				// follows the pause flag.
				if(outer.checkPause) outer.track1.stop();
			}
			catch(Exception e){}
			if (outer.checkPause != true)
			{
				// Marks a round as running so that the main menu relabels its first entry.
				game=1;//Game is being played
				gameend=0;
				g.setColor(255,255,255);
				g.fillRect(0,0,w,h);
				// Anchor 20 is TOP|LEFT; anchor 65 below is BASELINE|HCENTER, and 3 is
				// HCENTER|VCENTER.
				g.drawImage(outer.bg,0,0,20);
				// Everything up to the end of this block, spawning, penalties, drawing, milestones
				// and animation, stops once end is set.
				if(outer.end==0) {
					if(outer.aud>0 && outer.aud<=50) {
						outer.sp = 25;
					}
					else if(outer.aud>50 && outer.aud<=100) {
						outer.sp = 20;
					}
					else if(outer.aud>100 && outer.aud<=150) {
						outer.sp = 15;
					}
					else if(outer.aud>150) {
						outer.sp = 12;
					}

					// inc starts at -1, so the first frame is inc 0, which raises sec to 1 and
					// keeps the sec==0 check below from announcing at the start.
					outer.inc++;
					if(outer.inc % 20 == 0)outer.sec++;
					if(outer.flash == 0){
					g.setColor(255,255,255);
					g.drawLine(0,0,w,0);
					g.drawLine(0,5,w,5);
					g.drawLine(0,10,w,10);
					g.drawLine(0,15,w,15);
					g.drawLine(0,20,w,20);
					g.drawLine(0,25,w,25);
					g.drawLine(35,0,35,25);
					g.drawLine(70,0,70,25);
					g.drawLine(105,0,105,25);
					g.drawLine(140,0,140,25);
					}
					// A new digit appears when inc is a multiple of sp, for example frames 0, 25,
					// 50 at sp 25, and never during an announcement.
					if((outer.inc % outer.sp == 0) && ((outer.flash == 0))) { // no new number while flashing
							outer.proc = 0; // new key has to be pressed now

							// The slots fill left to right and wrap, so the sixth digit replaces
							// the first.
							if(outer.j == 4) outer.j = -1;// displaying of multiple numbers
							outer.j++;
							outer.scflag = 0;// no effect of dummy key press on score
							outer.hit[outer.j] = 0; // not clicked yet
							// The absolute value of nextInt % 9 is 0 to 8, so the digit is 1 to 9.
							outer.displ[outer.j] = Math.abs(outer.ran.nextInt() % 9) + 1; // displaying a number
							outer.disp = outer.displ[outer.j];
							// The row sets where the digit sits and how much a miss or wrong key
							// costs: row n costs n+1 audience, from 2 to 5.
							outer.ypl = Math.abs(outer.ran.nextInt() % 4) + 1; // setting y position of the number
							if(outer.ypl==1)outer.yplace[outer.j]=10; // yco-ordinates of the number
							else if(outer.ypl==2)outer.yplace[outer.j]=15;
							else if(outer.ypl==3)outer.yplace[outer.j]=20;
							else if(outer.ypl==4)outer.yplace[outer.j]=25;
					}


					if(outer.flash == 0){
						// proc stops while an announcement runs, so the current digit's timers
						// pause with it.
						outer.proc++;


					// A digit still unanswered when proc reaches sp is a miss; at sp 25 that is
					// the last frame before the next spawn. At aud 1 or 2 the audience drops to 0;
					// otherwise the cost is the row's penalty if aud can pay it, and if it cannot,
					// nothing is taken and the slot stays unpenalised. Example: aud 30 and row 3
					// leave 26.
					if((outer.hit[outer.j] == 0)  && (outer.proc>=outer.sp) && (outer.aud == 1)) {
							outer.aud--;
							outer.hit[outer.j] = 1; // missed number penalised once
						}
						else if((outer.hit[outer.j] == 0) && (outer.proc>=outer.sp) && (outer.aud == 2)){
							outer.aud-=2;
							outer.hit[outer.j] =1;
						}
						else if((outer.hit[outer.j] == 0)  && (outer.proc>=outer.sp) && (outer.ypl == 1) && (outer.aud >= 2)) {
							outer.aud-=2;
							outer.hit[outer.j] = 1;
						}
						else if((outer.hit[outer.j] == 0)  && (outer.proc>=outer.sp) && (outer.ypl == 2) && (outer.aud >= 3)) {
							outer.aud-=3;
							outer.hit[outer.j] = 1;
						}
						else if((outer.hit[outer.j] == 0)  && (outer.proc>=outer.sp) && (outer.ypl == 3) && (outer.aud >= 4)) {
							outer.aud-=4;
							outer.hit[outer.j] = 1;
						}
						else if((outer.hit[outer.j] == 0)  && (outer.proc>=outer.sp) && (outer.ypl == 4) && (outer.aud >= 5)) {
							outer.aud-=5;
							outer.hit[outer.j] = 1;
						}


						
							// Each slot draws a black 10x10 box from yplace-10 to yplace behind
							// its digit, centred at x 17, 52, 87, 122 and 157, 35 pixels apart.
							g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
							g.setColor(0,0,0);
							g.fillRect(12, outer.yplace[0] - 10, 10, 10);
						// Bright red marks an unanswered digit and dark red one already dealt
						// with.
						if(outer.hit[0]==0){
							g.setColor(255,0,0);
							g.drawString(""+outer.displ[0]+"",17,outer.yplace[0],65);
						}
						else{
						g.setColor(100,0,0);
						g.drawString(""+outer.displ[0]+"",17,outer.yplace[0],65);
						}
						
						g.setColor(0,0,0);
						g.fillRect(47, outer.yplace[1] - 10, 10, 10);
							
						if(outer.hit[1]==0){
							g.setColor(255,0,0);
							g.drawString(""+outer.displ[1]+"",52,outer.yplace[1],65);
						}
						else {g.setColor(100,0,0);g.drawString(""+outer.displ[1]+"",52,outer.yplace[1],65); }
						
						g.setColor(0,0,0);
						g.fillRect(82, outer.yplace[2] - 10, 10, 10);
						if(outer.hit[2]==0){
							g.setColor(255,0,0);
							g.drawString(""+outer.displ[2]+"",87,outer.yplace[2],65);
						}
						else {g.setColor(100,0,0);g.drawString(""+outer.displ[2]+"",87,outer.yplace[2],65);}
						
						g.setColor(0,0,0);
						g.fillRect(117, outer.yplace[3] - 10, 10, 10);
						if(outer.hit[3]==0){
							g.setColor(255,0,0);
							g.drawString(""+outer.displ[3]+"",122,outer.yplace[3],65);
						}
						else {g.setColor(100,0,0);g.drawString(""+outer.displ[3]+"",122,outer.yplace[3],65);}
						
						g.setColor(0,0,0);
						g.fillRect(152, outer.yplace[4] - 10, 10, 10);
						if(outer.hit[4]==0){
							g.setColor(255,0,0);
							g.drawString(""+outer.displ[4]+"",157,outer.yplace[4],65);
						}
						else {g.setColor(100,0,0);g.drawString(""+outer.displ[4]+"",157,outer.yplace[4],65);}

						g.setColor(255,0,0);
						// The current audience is drawn at the bottom centre.
						g.drawString("\u89c2\u4f17"+" : "+outer.aud,w / 2,h-3,65);
						}
						
						// audience milestones restart the announcement timer
						if(outer.aud>=100 && outer.aud<105 && outer.t2==0) { outer.sec=0;  outer.t2=1;}
						else if(outer.aud>=150 && outer.aud<155 && outer.t3==0) { outer.sec=0;  outer.t3=1;}
						else if(outer.aud>=200 && outer.aud<205 && outer.t4==0) { outer.sec=0;  outer.t4=1;}
						else if(outer.aud>=250 && outer.aud<255 && outer.t5==0) {  outer.sec=0; outer.t5=1;}
						else if(outer.aud>=300 && outer.aud<305 && outer.t6==0) {  outer.sec=0; outer.t6=1;}
				    	else if(outer.aud>=350 && outer.aud<355 && outer.t7==0) {  outer.sec=0; outer.t7=1;}
						else if(outer.aud>=400 && outer.aud<405 && outer.t8==0) {  outer.sec=0; outer.t8=1;}
						else if(outer.aud>=450 && outer.aud<455 && outer.t9==0) {  outer.sec=0; outer.t9=1;}
						else if(outer.aud>=500 && outer.aud<505 && outer.t10==0) { outer.sec=0;  outer.t10=1; }
						else if(outer.aud>510 ) {outer.t11=1; }

						// sec is 0 during play only right after a milestone reset it, so this
						// starts the announcement at that moment.
						if(outer.sec==0){
							if(outer.flash==0)outer.flash = 1;
						}
						// The announcement runs until sec reaches 10, about ten seconds of frames.
						// The black box covers the top 52 pixels, so the slot strip is hidden, and
						// keyPressed ignores keys while flash is set.
						if(outer.flash == 1 && outer.sec<=10){// milestone announcement
							g.setColor(0,0,0);
							g.fillRect(0,0,w,52);
							g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
							g.setColor(255,0,0);
							g.drawString("\u795d\u8d3a\u4f60!!!",w / 2,25,65);
							g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
							g.setColor(255,0,0);

							// The text shown is for the highest milestone reached whose next flag
							// is still clear; t11 stops the 500 text once aud has passed 510.
							if(outer.t2==1 && outer.t3==0) g.drawString("100 \u540d\u89c2\u4f17\u88ab\u4f60\u5f81\u670d\u4e86\uff01",w / 2,40,65);
							else if(outer.t3==1 && outer.t4==0) g.drawString("150 \u540d\u89c2\u4f17\u88ab\u4f60\u5f81\u670d\u4e86\uff01",w / 2,40,65);
							else if(outer.t4==1 && outer.t5==0) g.drawString("200 \u540d\u89c2\u4f17\u88ab\u4f60\u5f81\u670d\u4e86\uff01",w / 2,40,65);
							else if(outer.t5==1 && outer.t6==0) g.drawString("250 \u540d\u89c2\u4f17\u88ab\u4f60\u5f81\u670d\u4e86\uff01",w / 2,40,65);
							else if(outer.t6==1 && outer.t7==0) g.drawString("300 \u540d\u89c2\u4f17\u88ab\u4f60\u5f81\u670d\u4e86\uff01!",w / 2,40,65);
							else if(outer.t7==1 && outer.t8==0) g.drawString("350 \u540d\u89c2\u4f17\u88ab\u4f60\u5f81\u670d\u4e86\uff01",w / 2,40,65);
							else if(outer.t8==1 && outer.t9==0) g.drawString("400 \u540d\u89c2\u4f17\u88ab\u4f60\u5f81\u670d\u4e86\uff01",w / 2,40,65);
							else if(outer.t9==1 && outer.t10==0) g.drawString("450 \u540d\u89c2\u4f17\u88ab\u4f60\u5f81\u670d\u4e86\uff01",w / 2,40,65);
							else if(outer.t10==1 && outer.t11==0) g.drawString("500 \u540d\u89c2\u4f17\u88ab\u4f60\u5f81\u670d\u4e86\uff01",w / 2,40,65);

							if(outer.sec==10)outer.flash = 0;
						}

						// animation
							if(outer.flag==0) {
								outer.rand = Math.abs(outer.ran.nextInt() % 5) + 1; // generate numbers form 1-5
								outer.flag = 1; // chosen which animation to show
								outer.cnt = Math.abs(outer.cran.nextInt() % 4) + 1; //generate the times to show animation
							}
							
							// Animations 4 and 5 run once when cnt is 1 and twice otherwise;
							// animations 1 to 3 run two to four times. Example: rand 4 with cnt 3
							// plays twice.
							if(outer.rand==4 || outer.rand==5){
								if(outer.cnt==2 || outer.cnt==3 || outer.cnt==4)outer.cnt=2; 
							}
							else{
								if(outer.cnt==1)outer.cnt=2; 
							}


						// Each cycle lasts 10 frames, 5 of each image; after cnt cycles i and flag
						// reset so that a new animation is picked. Example: rand 2 with cnt 3
						// plays a3 and a4 alternately for 30 frames.
						if(outer.rand==1){
							if(outer.i<outer.cnt){
				 				if(outer.incr<5){
									g.drawImage(outer.a1,w /2,h /2 + 40,3);
									outer.incr++;
								}else if(outer.incr<10){
									g.drawImage(outer.a2,w /2,h /2 + 40,3);
									outer.incr++;
									if(outer.incr==10){
										outer.incr=0;
										outer.i++;
									}
								}
				 				if(outer.i==outer.cnt){
								 	outer.i = 0;
				 					outer.flag = 0;
				 				}
							}
						}
						else if(outer.rand==2){
							if(outer.i<outer.cnt){
				 				if(outer.incr<5){
									g.drawImage(outer.a3,w /2,h /2 + 40,3);
									outer.incr++;
								}else if(outer.incr<10){
									g.drawImage(outer.a4,w /2,h /2 + 40,3);
									outer.incr++;
									if(outer.incr==10){
										outer.incr=0;
										outer.i++;
									}
								}
				 				if(outer.i==outer.cnt){
								 	outer.i = 0;
				 					outer.flag = 0;
				 				}
							}
						}
						else if(outer.rand==3){
							if(outer.i<outer.cnt){
				 				if(outer.incr<5){
									g.drawImage(outer.a5,w /2,h /2 + 40,3);
									outer.incr++;
								}else if(outer.incr<10){
									g.drawImage(outer.a6,w /2,h /2 + 40,3);
									outer.incr++;
									if(outer.incr==10){
										outer.incr=0;
										outer.i++;
									}
								}
				 				if(outer.i==outer.cnt){
								 	outer.i = 0;
				 					outer.flag = 0;
				 				}
							}
						}
						else if(outer.rand==4){
							if(outer.i<outer.cnt){
				 				if(outer.incr<5){
									g.drawImage(outer.a7,w /2,h /2 + 40,3);
									outer.incr++;
								}else if(outer.incr<10){
									g.drawImage(outer.a8,w /2,h /2 + 40,3);
									outer.incr++;
									if(outer.incr==10){
										outer.incr=0;
										outer.i++;
									}
								}
				 				if(outer.i==outer.cnt){
								 	outer.i = 0;
				 					outer.flag = 0;
				 				}
							}
						}
						else if(outer.rand==5){
							// Animation 5 uses three images for 3, 3 and 4 frames within the same
							// 10-frame cycle.
							if(outer.i<outer.cnt){//for number of times
				 				if(outer.incr<3){
									g.drawImage(outer.a9,w /2,h /2 + 40,3);
									outer.incr++;
								}else if(outer.incr<6){
									g.drawImage(outer.a10,w /2,h /2 + 40,3);
									outer.incr++;
								}else if(outer.incr<10){
									g.drawImage(outer.a11,w /2,h /2 + 40,3);
									outer.incr++;
									if(outer.incr==10){
										outer.incr=0;
										outer.i++;
									}
								}
				 				if(outer.i==outer.cnt){
								 	outer.i = 0;
				 					outer.flag = 0;
				 				}
							}
						}
					}
				
				
				// tag lets this fire once; without it sec would be reset to 0 on every frame while
				// aud stays at 0, and the end screen would never finish.
				if(outer.aud<=0 && outer.tag==0){
					outer.end=1;
					outer.sec=0;
					outer.tag=1;
				} // game end completely

				// The end screen is drawn for 60 painted frames, about three seconds at the 50 ms
				// tick; key 0 reaches it through end and sec without changing aud.
				if(outer.end==1 && outer.sec<60) {
						g.setColor(0,0,0);
						g.fillRect(0,(h/2)-20,w,30);
						g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
						g.setColor(0,0,0);
						// The black copy one pixel off gives the red heading a shadow.
						g.drawString("\u6e38\u620f\u7ed3\u675f",w / 2 - 1,(h/2)-49,65);
						g.setColor(255,0,0);
						g.drawString("\u6e38\u620f\u7ed3\u675f",w / 2,(h/2)-50,65);

						g.setColor(255,0,0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
						if(outer.aud==1){
							g.drawString("\u4f60\u7684\u6f14\u51fa\u5438\u5f15\u4e86 ",w / 2,(h/2)-5,65);		
							g.drawString(""+outer.aud+" \u540d\u89c2\u4f17\u3002",w / 2,(h/2)+8,65);	
						}
						else{
							g.drawString("\u4f60\u7684\u6f14\u51fa\u5438\u5f15\u4e86 ",w / 2,(h/2)-5,65);		
							g.drawString(""+outer.aud+" \u540d\u89c2\u4f17\u3002",w / 2,(h/2)+8,65);	
						}
					outer.sec++;
				}
				// End switches to Intro in state 10, so the timer stops repainting this canvas
				// after this frame.
				if(outer.sec >= 60 && outer.end == 1) {
                    outer.End();
                    try {
                        outer.track1.stop();
                    } catch(Exception e) {};
                }
				gamePaint++;
				if(gamePaint>=2)gamePaint=2;
			}
			else
			{
			    // While paused only this banner is drawn, and none of the per-frame counters
			    // advance.
			    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		         g.setColor(255,255,255);
				 g.fillRect(0,(h/2)-10,w,20);
		         g.setColor(0,0,0);
				 g.drawString("\u6e38\u620f\u6682\u505c",w / 2,(h/2)-5,17);
				 
			}
		}
		/**
		 * repaint only queues a paint, and the frame logic runs later in paint.
		 */
		public void scroll()
		{
			this.repaint ();
		}
			
		
		
		
		
		public void keyPressed (int key) {
			int keyaction=this.getGameAction(key);
			// Keys do nothing once the round is ending and during an announcement.
			if((outer.end==0) && (outer.flash == 0)){ // stop key actions
				switch (keyaction) {
				
				// The same rule applies to each key: when it matches disp and the digit has not
				// yet scored, it adds 5 down to 1 by proc band. When it does not match it costs
				// the current row's penalty if aud can pay it. A matching key after scflag is set,
				// or after proc 25, changes nothing. Example: digit 2 at proc 8 gives 4. The pause
				// check above governs the whole if-else chain.
				case UP:		
					if (!outer.checkPause)
					 	if((outer.disp==2) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==2) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==2) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==2) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==2) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=2) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=2) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=2) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=2) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
					break;
				case LEFT:	
					if (!outer.checkPause)
					 	if((outer.disp==4) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==4) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==4) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==4) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==4) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=4) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=4) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=4) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=4) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
					break;
				case RIGHT:  	
					if (!outer.checkPause)
					 	if((outer.disp==6) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==6) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==6) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==6) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==6) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=6) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=6) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=6) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=6) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
					break;
				case DOWN:		
					if (!outer.checkPause)
					 	if((outer.disp==8) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==8) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==8) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==8) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==8) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=8) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=8) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=8) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=8) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
					break;

				case FIRE:	
					if (!outer.checkPause)
					 	if((outer.disp==5) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==5) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==5) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==5) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==5) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=5) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=5) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=5) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=5) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
					break;
				default:	
				    // The left soft key stops the music and opens the pause menu (state 15). It is
				    // ignored while paused.
				    if(key==KEY_SOFTKEY1){
                        if (!outer.checkPause){
                            try {
                                outer.track1.stop();
                            } catch(Exception e) {};
                        	// Entering the pause menu resets the frame counter and hands the
                        	// display to Intro in state 15.
                        	gamePaint = 0;
                            screen=15;
				            outer.display.setCurrent(outer.intro);       
                        }
                    }
				    if(key==KEY_SOFTKEY2){ // right soft key toggles pause
				    	// paint draws the pause banner or resumes play based on this flag, and
				    	// stops or restarts the music.
				    	outer.checkPause=!outer.checkPause;
				    	this.repaint();
					}
			
					// Key 0 jumps straight to the end screen without touching aud.
					if(key==KEY_NUM0){
						if (!outer.checkPause){
			    			outer.end=1;outer.sec=0;// key 0 ends the performance
			    		}
				    }

				// Digit keys that getGameAction does not turn into a game action reach this
				// branch. The game-action cases above repeat the rules for 2, 4, 6, 8 and 5,
				// so those keys score either way.
				if(key==KEY_NUM1){
						if (!outer.checkPause){
						if((outer.disp==1) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==1) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==1) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==1) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==1) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=1) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=1) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=1) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=1) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
						}
					 }
					 if(key==KEY_NUM2){
						if (!outer.checkPause){
							if((outer.disp==2) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==2) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==2) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==2) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==2) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=2) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=2) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=2) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=2) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
						}
					}
					if(key==KEY_NUM3){
						if (!outer.checkPause){
						if((outer.disp==3) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==3) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==3) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==3) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==3) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=3) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=3) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=3) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=3) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
						}
					}
					if(key==KEY_NUM4){
						if (!outer.checkPause){
						if((outer.disp==4) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==4) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==4) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==4) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==4) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=4) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=4) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=4) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=4) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
						}
					}
					if(key==KEY_NUM5){
						if (!outer.checkPause){
						if((outer.disp==5) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==5) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==5) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==5) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==5) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=5) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=5) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=5) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=5) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
						}
					}
					if(key==KEY_NUM6){
						if (!outer.checkPause){
						if((outer.disp==6) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==6) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==6) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==6) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==6) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=6) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=6) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=6) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=6) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
						}
					
					}
					if(key==KEY_NUM7){
						if (!outer.checkPause){
						if((outer.disp==7) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==7) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==7) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==7) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==7) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=7) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=7) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=7) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=7) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
						}
					}
					if(key==KEY_NUM8){
						if (!outer.checkPause){
						if((outer.disp==8) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==8) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==8) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==8) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==8) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=8) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=8) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=8) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=8) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
						}
					}
					if(key==KEY_NUM9){
						if (!outer.checkPause){
						if((outer.disp==9) && (outer.proc>=0) && (outer.proc<6) && (outer.scflag==0)) { // point gained
							outer.aud+=5;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==9) && (outer.proc>=6) && (outer.proc<11) && (outer.scflag==0)){
							outer.aud+=4;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==9) && (outer.proc>=11) && (outer.proc<16) && (outer.scflag==0)){
							outer.aud+=3;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==9) && (outer.proc>=16) && (outer.proc<21) && (outer.scflag==0)){
							outer.aud+=2;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp==9) && (outer.proc>=21) && (outer.proc<26) && (outer.scflag==0)){
							outer.aud++;
							outer.scflag=1; // no further addition
						}
						else if((outer.disp!=9) && (outer.ypl==1) && (outer.aud>=2)) outer.aud-=2;
						else if((outer.disp!=9) && (outer.ypl==2) && (outer.aud>=3)) outer.aud-=3;
						else if((outer.disp!=9) && (outer.ypl==3) && (outer.aud>=4)) outer.aud-=4;
						else if((outer.disp!=9) && (outer.ypl==4) && (outer.aud>=5)) outer.aud-=5;
						}
					}
					// Several numbered keys can be tested in turn here, but one press equals just
					// one key code, so at most one of them acts.
					break;

				}
				// Any key handled while play is active marks the current slot as dealt with, right
				// or wrong; the soft keys and keys pressed while paused do not. The miss penalty in
				// paint then skips that slot, and its digit is redrawn in dark red.
				if(!outer.checkPause && key!=KEY_SOFTKEY1 && key!=KEY_SOFTKEY2) outer.hit[outer.j] = 1; // this number has already been clicked
		}
}

		/**
		 * Both game-action branches are empty, so key release has no effect.
		 */
		public void keyReleased(int key){

					int keyaction=this.getGameAction(key);
					switch (keyaction) {
						case LEFT:		
								if (!outer.checkPause){}
								break;
							case RIGHT:									
								if (!outer.checkPause){}
								break;
							default:
								break;				
			                }

		}
		
		}
	
		
	/**
	 * Full-screen canvas for every screen outside play and the two network forms. paint draws
	 * according to screen, the timer's scroll repaints it, and keyPressed moves through menus and
	 * pages and calls KeyFire to act on a selection.
	 */
	public static class Intro extends FullCanvas {
		private final Guitar666_N60 outer;
	
		public Intro(Guitar666_N60 outer)
		{
			this.outer = outer;
			try
			{
				outer.introimg=Image.createImage("/intro.gif");
				outer.loading = Image.createImage("/loading.gif");
		  	}
			catch(Exception e)
			{
			  System.out.println("exception caught");
			}

			// These static sizes are read by every other paint routine and by the GameCanvas
			// constructor, so Intro is built first.
			w=this.getWidth();
			h=this.getHeight();
	  	}
	      
		public void paint(Graphics g) {
			DirectGraphics dg = DirectUtils.getDirectGraphics(g);
			switch(screen) {

			// The first 8 frames show loading.gif; from frame 9 on, loading2.gif replaces it and
			// is created again on each such frame. After frame 14 state 1 begins and the intro
			// music starts.
			case 0:
				count++;
				g.drawImage(outer.loading,0,0,20);

				if(count <= 8) break;
				outer.loading = null;
				try
				{
					outer.loading=Image.createImage("/loading2.gif");
				}
				catch(Exception e)
				{}
				g.drawImage(outer.loading,0,0,20);

				if(count > 13){
					screen = 1;
					count=0;
					try
					{
						outer.intros.start();
					}
					catch(Exception e){}
				}
				break;

			// count runs 1 to 11 and then restarts at 0; the prompt is hidden when count is 5 or
			// 10, so it blinks.
			case 1: //Intro.
				count++;
				g.drawImage(outer.introimg,0,0,20);
				if(count%5 != 0){
				g.setColor(255,255,255);
				g.drawString("\u6441\u64cd\u7eb5\u6746\u7ee7\u7eed",w/2, h-25,17);
				}
				if(count > 10){
					count=0;
				}
				break;

			case 2: //Main Menu.
				g.drawImage(outer.introimg,0,0,20);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				// While a round is in progress the first entry takes the same label as the pause
				// menu's resume entry; after a round it takes a second label.
				if(game==1 && gameend==0){
					outer.menu[0]="\u7ee7\u7eed\u6e38\u620f"; // resetting menus
				}
				if(gameend==1 && game==0){
					outer.menu[0]="\u518d\u73a9\u4e00\u6b21"; // resetting menus
				}
				g.setColor(0, 0, 0);
				g.fillRect(0, h - 30, w, 30);

				// The loop draws only the selected entry, centred between two arrows.
				for (int i=0; i<outer.menu.length; i++){
					if(i == menuItem){
						g.setColor(255, 0, 0);
						dg.fillTriangle(10, h-15, 20, h-10, 20, h-20,0xffff0000);
						dg.fillTriangle(w - 10, h-15, w - 20, h-10, w - 20, h - 20,0xffff0000);
						g.drawString(""+outer.menu[menuItem], w/2, h-20,17);
					}
				}
				break;
		        
			case 3: // game theme screen
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, w, h);
				g.setColor(255, 0, 0);
				// Arrows show when lines lie above or below; the clip keeps text inside a
				// 130-pixel band starting at y 40.
				if(outer.line != 0) dg.fillTriangle(w/2 - 5, 32, w/2 + 5, 32, w/2, 20,0xffff0000);
				if(outer.line != outer.game2play.length-1) dg.fillTriangle(w/2 - 5, h-32, w/2 + 5, h-32, w/2, h-20,0xffff0000);

				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.setColor(255,255,255);
				g.drawString("\u6e38\u620f\u4e3b\u9898",w/2, 5,17);
				g.setClip(0, 40, w, 130);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				for (int i=outer.line;i<outer.game2play.length;i++)
				{
					g.drawString(""+outer.game2play[i],5,40+(i-outer.line)*13,20);
				}

				break;

			case 4: // help screen
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, w, h);

				g.setColor(255, 0, 0);
				if(outer.hline != outer.how2play.length-1) dg.fillTriangle(w/2 - 5, h-32, w/2 + 5, h-32, w/2, h-20,0xffff0000);
				if(outer.hline != 0) dg.fillTriangle(w/2 - 5, 32, w/2 + 5, 32, w/2, 20,0xffff0000);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.drawString("\u6e38\u620f\u5e2e\u52a9",w/2, 5,17);
				g.setClip(0, 40, w, 130);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				for (int i=outer.hline;i<outer.how2play.length;i++)
				{
					g.drawString(""+outer.how2play[i],5,40+(i-outer.hline)*13,20);
				}
				break;

			case 6: // score board
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, w, h);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.drawString("\u6700\u597d\u7684\u5409\u4ed6\u624b",w/2,5,17);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				// Only the first five of the six entries are shown; slot 6 is the one the next new
				// score overwrites.
				for (int i=0;i<outer.scr.length-1;i++)
				{
					g.drawString(""+outer.str[i],20,i*15+40,20);
					g.drawString(""+outer.scr[i],110,i*15+40,20);
				}
				break; // score board end.

			case 7: // about page
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, w, h);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.drawString("\u5173\u4e8e\u6e38\u620f",w/2,5,17);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
				for (int i=0;i<outer.about.length;i++)
				{
					g.drawString(""+outer.about[i],2,40+i*15,20);
				}
				break; //about game end.
				
			// Re-asserts the ended-round flags so that the menu relabels entry 0.
			case 10: //when game ends.
                gameend=1;//Game Ended
                game=0;
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, w, h);
				g.setColor(255, 255, 255);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
				g.drawString("\u6e38\u620f\u7ed3\u675f",w/2, w/2 -10,17);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
				g.drawString("\u6441\u64cd\u7eb5\u6746\u7ee7\u7eed",w/2, w/2 + 10,17);
				break;

			// Pause menu: the title image with the selected entry of menu1 drawn between two
			// arrows.
			case 15: 
				g.setColor(0, 0, 0);
				g.fillRect(0, 0, w, h);
				g.drawImage(outer.introimg,0,0,20);
				g.setColor(0, 0, 0);
				g.fillRect(0, h - 30, w, 30);
				g.setColor(255, 0, 0);
				dg.fillTriangle(10, h-15, 20, h-10, 20, h-20,0xffff0000);
				dg.fillTriangle(w - 10, h-15, w - 20, h-10, w - 20, h - 20,0xffff0000);
				//Pause Menu
				for (int i=0; i<outer.menu1.length; i++)
				{
					if(i == pauseItem)
					{
						g.setColor(255, 0, 0);
						g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
						g.drawString(""+outer.menu1[i], w/2, h-20,17);
					}
				}
				break;
			}
		}
	
		public void scroll()
		{
			this.repaint ();
		}
	      
		public void keyPressed(int keycode){
			int keyaction=this.getGameAction(keycode);
			// Left and right cycle the main menu in state 2 or the pause menu in state 15,
			// wrapping at both ends; up and down scroll the theme or help text.
			switch (keyaction) {
				case LEFT:
					if(screen==2){
						menuItem--;
						if(menuItem < 0)menuItem = outer.menu.length - 1;
					}
			        else if(screen==15){
				          pauseItem--; 
				          if(pauseItem < 0)pauseItem =  outer.menu1.length - 1;
			        }
					break;
	   
				case RIGHT:
					if(screen==2){
						menuItem++;
						if(menuItem > outer.menu.length - 1)menuItem = 0;
					}
			        else if(screen==15){
				          pauseItem++;
				          if(pauseItem > outer.menu1.length - 1)pauseItem = 0;
			        }
					break;

				case UP:
					if(screen==3 && outer.line > 0)outer.line--;
					else if(screen==4 && outer.hline > 0)outer.hline--;
					break;

				case DOWN:
					if(screen==3 && outer.line < outer.game2play.length - 1)outer.line++;
					else if(screen==4 && outer.hline < outer.how2play.length - 1)outer.hline++;
					break;

				// On game over FIRE opens a new name form with an empty field; elsewhere it acts
				// on the current selection.
				case FIRE:
					if(screen!=10)KeyFire();
			        else if(screen==10){
				          outer.nameForm = new Entername(outer);
				          outer.display.setCurrent(outer.nameForm);
				    }
					break;
					
				default:
				// left soft key acts like select
				if(keycode == KEY_SOFTKEY1){
					if(screen!=10)KeyFire();
				    else if(screen==10){
				          outer.nameForm=new Entername(outer);
				          outer.display.setCurrent(outer.nameForm);
				    }
				}
				break;
			}
		}
	
	/**
	 * Acts on the selection for the current state; states without a branch here ignore it.
	 */
	public void KeyFire(){
			if (screen== 1){ //from the Intro
				screen=2;
			}
			else if (screen== 2){ //From the Menu
				// Play starts or resumes in state 20; PlayAgain runs only when the last round has
				// ended, otherwise the paused round carries on.
				if (menuItem == 0){
					screen=20;
					if(gameend==1){ //restart
					   	PlayAgain();
					   	gameend=0;
					 }
					 outer.display.setCurrent (outer.gameCanvas);
				}
				else if (menuItem == 3){ 
					// Swaps the sound label between its two texts and flips sound to match.
					outer.menu[3]=outer.menu[3]=="\u58f0\u97f3(\u5f00)"? "\u58f0\u97f3(\u5173)":"\u58f0\u97f3(\u5f00)";
					outer.sound=!outer.sound; 
					screen=2;
				}
				else if (menuItem == outer.menu.length - 2){
					// cnt 1 makes the next tick in state 12 fetch the online list.
					outer.shwScr.cnt = 1;
					screen=12;
					outer.display.setCurrent(outer.shwScr);
				}
				else if (menuItem == outer.menu.length - 1){
				    // Exit closes both players, ignoring errors, before notifying the platform
				    // that the MIDlet is done.
				    try {
                    outer.track1.close();
                    outer.intros.close();
					}
					catch (Exception ex)
					{}
                    outer.destroyApp(false);
                    outer.notifyDestroyed();
				}
		        else screen=menuItem+2;
			}
			else if(screen==15){
                if(pauseItem==0){
                	// Returning to state 20 lets paint start track1 again, because the pause-menu
                	// check no longer blocks it.
                	screen=20;
                	outer.display.setCurrent (outer.gameCanvas);
                }
		        else if(pauseItem==1){
		        	// PlayAgain also sets state 20 and clears the pause flag.
		        	PlayAgain();
				  	gameend=0;
				  	game=1;
				  	outer.display.setCurrent(outer.gameCanvas);
				}
		        else if(pauseItem==2){
                	// The round stays in progress, so the main menu now shows the resume label for
                	// entry 0.
                	screen=2;                
                }
		        else if(pauseItem==3){
                    try {
                    outer.track1.close();
                    outer.intros.close();
                    }
                    catch(Exception ex){}
		            outer.destroyApp(false);
		            outer.notifyDestroyed();
    			}
            }
			else if((screen==3) || (screen==4) || (screen==6) || (screen==7)){ //other screens
				// Text pages go back to the menu, and both scroll offsets reset so that the pages
				// reopen at the top.
				screen=2;
				outer.line=0;	outer.hline=0;
			}
		}
	
		/**
		 * Resets every per-round field so the next round starts with 25 audience, the slowest
		 * speed and no milestone fired. Setting screen to 20 makes the timer repaint the game
		 * canvas.
		 */
		public void PlayAgain(){
			outer.incr=0;
			outer.rand=0;
			outer.flag = 0;
			outer.cnt=0;
			outer.i=0;
			outer.inc=-1;
			outer.disp=1;
			outer.place=w / 2;
			outer.aud=25;	
			outer.sp=25;
			outer.sec=0;
			outer.end=0;
			outer.scflag=0;
			outer.pl=0;	
			outer.ypl=1;
			outer.j=-1;
			outer.proc=0;
			outer.tag=0;
			// Clears the per-slot flags and positions for the five slots; the digits in displ are
			// redrawn until they are replaced.
			for(int i=0;i<5;i++){outer.hit[i]=0; outer.yplace[i]=0;}
			outer.flash = 0;
			outer.flash1 = 0;
			outer.t1=0;
			outer.t2=0;
			outer.t3=0;
			outer.t4=0;
			outer.t5=0;
			outer.t6=0;
			outer.t7=0;
			outer.t8=0;
			outer.t9=0;
			outer.t10=0;
			outer.t11=0;
			screen=20;
			gamePaint=0;
            outer.checkPause = false;
		}
	}
}
