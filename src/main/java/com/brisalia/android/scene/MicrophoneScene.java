/*
 * Runs one AndEngine scene where tapping a microphone sprite records to a WAV file on external
 * storage and a second tap stops it. The user then picks an effect from a scrolling grid of 21
 * buttons, which converts and plays the recording. The microphone's touch handler cycles recordOn
 * through 1, 2 and 0, switching between the centred recording view and the raised view that shows
 * the grid and starts its scroll timer. Scene touches feed a SurfaceScrollDetector, whose
 * callbacks turn drag distance into a smoothed velocity in accel; the 120 Hz scrolltime handler
 * turns that velocity into mCurrentY, with friction and clamping. A long press on a grid button
 * opens a MenuScene whose items share the converted file or register it in MediaStore as ringtone,
 * alarm or notification.
 */
package com.brisalia.android.scene;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import com.brisalia.android.base.BaseScene;
import com.brisalia.android.resources.SceneManager;
import com.brisalia.android.resources.VoiceChangerRecord;
import com.brisalia.android.resources.VoiceFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseQuintInOut;

public class MicrophoneScene extends BaseScene implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener
{		
	Sprite MicrophoneObject;
	buttonvoice buttonObject;
	Sprite backgroundObject;
	private Text scoreText, touchText,buttonText;
	private MediaPlayer myPlayer;
	/**
	 * Set to true when createScene runs; being static, it stays true for later instances too.
	 */
	public static boolean checkonstart = false;
	/**
	 * Microphone tap cycle: 1 is ready to record, 2 is recording, 0 is stopped with the grid
	 * shown; the next tap in state 0 returns to 1.
	 */
	private int recordOn = 1;
	/**
	 * recordvoice fetches the instance again before every recording, after recordstops has
	 * released the previous one.
	 */
	private VoiceChangerRecord vRecorder = VoiceChangerRecord.getInstanse(true);
	/**
	 * Raw recording, overwritten on every recording and used as the input of each effect
	 * conversion.
	 */
	private File outputFile = new File(Environment.getExternalStorageDirectory(), "recordVoice.wav");
	/**
	 * Converted output: play() plays it, setRingtone copies a file of the same name and sharesound
	 * sends it by path.
	 */
	File outputFileChanged = new File(Environment.getExternalStorageDirectory(), "voiceChange.wav");
	/**
	 * Set to 1 by any grid button press and back to 0 when playback completes.
	 */
	private int startrec = 0;
	Sprite backoverObject;
	private TimerHandler MyTimeMicrophone;
	protected MenuScene mMenuScene;
	private Entity mWrappermenu;
	Sprite blackUnderMenu ;
	/**
	 * Scroll states; the scene starts in STATE_DISABLE, so drags are ignored until the first
	 * recording stops and sets STATE_WAIT.
	 */
	private static final int STATE_WAIT = 0;
	private static final int STATE_SCROLLING = 1;
	private static final int STATE_MOMENTUM = 2;
	/**
	 * Caps the scroll velocity in pixels per second, so one 1/120 s tick moves the grid at most
	 * about 41.7 px.
	 */
	private static final float MAX_ACCEL = 5000.0f;
	private static final int STATE_DISABLE = 3;
	private TimerHandler scrolltime;
	/**
	 * Elapsed recording time shown in scoreText; both are reset to zero when recording stops.
	 */
	private int timerseconds;
	private int timerminutes;
	// ============================================================
	// Scrolling constants
	// ============================================================
		
	public int itemc = 0;
	/**
	 * 1 only while the grid is shown after a recording; grid buttons play an effect only then.
	 */
	private int StartButton = 0;
	private static final int WRAPPER_HEIGHT = 540; // Height of the scrolling button section
	
	// ============================================================
	// Instance Variables
	// ============================================================
	
	private int mState = STATE_DISABLE;         // Current state of menu
	/**
	 * accel is the current scroll velocity; accel0 and accel1 hold the two previous samples for
	 * the three-point average in onScroll.
	 */
	private double accel,accel0,accel1;
	private SurfaceScrollDetector mScrollDetector;  // Scroll detector
	/**
	 * Per-tick decay of accel: after 60 ticks (half a second) the velocity is about 0.96^60 ≈
	 * 0.086 of its start.
	 */
	private final static double FRICTION = .96f;  // Friction applied to the scroll momentum
              		                
	/**
	 * doSetPos keeps this between -540 and 60 once momentum runs.
	 */
	private float mCurrentY = -538;           // Current y of the button wrapper
	/**
	 * Time in milliseconds of the previous scroll sample; onScroll divides by the gap since it.
	 */
	private long t0;

	
	@Override
	public void createScene()
	{
		// Order matters: createBackground makes mWrappermenu before createGame attaches the
		// buttons to it, and timerscroll builds scrolltime before any tap can register it.
		checkonstart = true;
		createBackground();
		createGame();
		createMenuScene();
		timerscroll();
		// The detector exists before the touch listener is set, so onSceneTouchEvent never sees a
		// null detector.
		mScrollDetector = new SurfaceScrollDetector(this);
		this.setOnSceneTouchListener(this);
	}
	
	private void createBackground() 
	{
		// создаем задний фон игры
		setBackground(new Background(Color.WHITE));
		// backoverObject is created here but attached in createGame, before the microphone, so it
		// draws beneath it.
		backgroundObject = new Sprite(240, 400, resourcesManager.background_region, vbom);
		backoverObject = new Sprite(240, 714, resourcesManager.backover_region,vbom);
		attachChild(backgroundObject);
	
		// Parent of all grid buttons; moving this one entity scrolls the whole grid, and it stays
		// hidden until the first recording stops.
		mWrappermenu = new Entity(0,0);// создаем 
		attachChild(mWrappermenu);
		mWrappermenu.setVisible(false);
		backoverObject.setVisible(false);
		
	}
	
	private void createGame() 
	{

		 // Loops the alpha from 1 to 0.5 and back, one second each way, while recording.
		 LoopEntityModifier blinkModifier =
			 	new LoopEntityModifier(
			 	new SequenceEntityModifier(
			 	new AlphaModifier(1, 1, 0.5f),
			 	new AlphaModifier(1, 0.5f, 1)));
	
		  MicrophoneObject = new Sprite(240,400 ,300,300, resourcesManager.microphone_region,vbom)
		  { 
			  boolean mGrabbed = false;  
		  @Override
		  public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
		  {  
		  
	    switch(pSceneTouchEvent.getAction())
	    {
	        case TouchEvent.ACTION_DOWN:	
	        	mGrabbed = true;
	        	
	        	// Return from the grid view: the microphone moves from y 710 back to 400 and grows
	        	// from 0.5 to full scale. Removing scrolltime freezes any scroll momentum, and
	        	// StartButton 0 stops grid presses from playing effects.
	        	if(recordOn == 0)
	        	{
	        		mWrappermenu.setVisible(false);
	        		MicrophoneScene.this.unregisterUpdateHandler(scrolltime);
	        		this.registerEntityModifier(new ParallelEntityModifier(
						    	new ScaleModifier(0.5f, 0.5f,1.0f),
						    	new MoveModifier(1.0f, 240,710 , 240, 400,EaseQuintInOut.getInstance())));
	        		scoreText.setVisible(true);
					touchText.setVisible(true);
					StartButton = 0;
					recordOn++;
	        	}
	        	else if(recordOn == 1)
	        	{	

	        			// The same blinkModifier instance is unregistered when recording stops. It
	        			// is shared across every recording cycle.
	        			registerEntityModifier(blinkModifier);
						// record only posts to the UI thread; Timercount starts a fresh one-second
						// counter for this recording.
						record();
						Timercount();
						touchText.setText("Recording...Touch to Stop");
						touchText.setPosition(240-touchText.getWidth()/2,570);
	        			recordOn++;
	        	}
	         else if(recordOn == 2)
	         {	 	        	        
	        			 // Stop branch: the blink is removed and setAlpha(1) undoes whatever alpha
	        			 // it left between 0.5 and 1.
	        			 unregisterEntityModifier(blinkModifier);
	        			 recordstop();
	        			 touchText.setText("Touch to Record");
	        			 touchText.setPosition(240-touchText.getWidth()/2,570);
	        			 // Timercount creates a new handler per recording, so this one must be
	        			 // removed or two counters would tick together.
	        			 MicrophoneScene.this.unregisterUpdateHandler(MyTimeMicrophone);
	        			 backoverObject.setVisible(true);
	        			 this.setScale(0.5f);
	        			 timerseconds = 0;
	        			 timerminutes = 0;
	        			 this.setAlpha(1.0f);
	        			 this.registerEntityModifier(new ParallelEntityModifier(
	 						    	new ScaleModifier(0.5f,1.0f, 0.5f),
	 						    	new MoveModifier(1, 240, 400, 240,710  ,EaseQuintInOut.getInstance())));
	        			 mWrappermenu.setVisible(true);
	        			// STATE_WAIT lets onSceneTouchEvent pass drags to the scroll detector from
	        			// now on.
	        			mState = STATE_WAIT;
	        			MicrophoneScene.this.registerUpdateHandler(scrolltime);
	        			scoreText.setVisible(false);								
	        			touchText.setVisible(false);
	        			scoreText.setText("00:00");
	        			StartButton = 1;
	        			recordOn = 0;
	            } 
	        break;
	            
	        case TouchEvent.ACTION_UP:
	    	if (mGrabbed)
			{
				mGrabbed = false;
			}
	    	break;    
	    }	
	        	// Returning true consumes every touch on the microphone.
	        	return true;
	    		
		  }
		  };
			// Attached before MicrophoneObject, so it renders underneath it.
			attachChild(backoverObject);
			attachChild(MicrophoneObject);
			registerTouchArea(MicrophoneObject);
		 
		 // The long initial string sizes the Text's character buffer, since AndEngine Text
		 // capacity comes from its first string. The anchor (0,0) makes the position the
		 // bottom-left corner, so x = 240 - width/2 centres it on x 240.
		 scoreText = new Text(240, 240, resourcesManager.font, "Time: 0123456789", new TextOptions(HorizontalAlign.LEFT), vbom);
		 scoreText.setAnchorCenter(0, 0);
		 scoreText.setText("00:00");
		 scoreText.setPosition(240-scoreText.getWidth()/2,190);
		 attachChild(scoreText);
		 
		 // Same sizing trick: the buffer must fit "Recording...Touch to Stop" as well as the
		 // shorter idle prompt.
		 touchText =  new Text(240, 140, resourcesManager.font2, "0123456789:0123456789Recording...Touch to Stop", new TextOptions(HorizontalAlign.LEFT), vbom);
		 touchText.setAnchorCenter(0, 0);
		 touchText.setText("Touch to Record");
		 touchText.setPosition(240-touchText.getWidth()/2,570);
		 attachChild(touchText);
		 
		 createMenu();
		 
		 // A 60% opaque overlay shown under the long-press menu; attached last, it draws above the
		 // grid and microphone.
		 blackUnderMenu = new Sprite(240, 400, resourcesManager.backgroundmenu_region,vbom);
		 blackUnderMenu.setAlpha(0.6f);
		 blackUnderMenu.setVisible(false);
		 attachChild(blackUnderMenu);
	}
	
	/**
	 * Builds 3 columns by 7 rows, column by column, so itemc 0 to 6 fill column 0. Centres sit at
	 * x 90, 240 and 390 and at y 30 to 1080 in steps of 175, all inside mWrappermenu.
	 */
	private void createMenu() 
	{
		buttonText = new Text(240, 240, resourcesManager.font, "Robot", new TextOptions(HorizontalAlign.CENTER), vbom);
		 
		 for(int j = 0; j < 3; j ++)
		 {
			 for(int i = 0; i < 7; i++)
			 {
				 buttonObject = new buttonvoice(j*150+90,i*175+30, 124,160, resourcesManager.button_region, vbom)
				 {
				boolean mGrabbed = false;
				long t1,t2;
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
				{
						
					switch(pSceneTouchEvent.getAction())
					{
					case TouchEvent.ACTION_DOWN:
						mGrabbed = true;
						// Press time; the ACTION_UP check compares it with the last move time t2.
						t1 = System.currentTimeMillis();
						if(StartButton == 1)
						{
							// getChoise returns the effect number this button was given below.
							plays(getChoise());
						}
						startrec = 1;
					break;
					case TouchEvent.ACTION_UP:	
						if (mGrabbed)
						{
							mGrabbed = false;
						 // a long press opens the menu
						 if(t2-t1 > 900)
						 {
							createMenuScene();
	        				setChildScene(mMenuScene,false,false,true);
	        				blackUnderMenu.setVisible(true);
						 }		
						}	
					break;
					case TouchEvent.ACTION_MOVE:
						if (mGrabbed)
						{
							t2 = System.currentTimeMillis();
							// While the grid is scrolling or gliding, t1 restarts on every move,
							// so a drag never counts as a long press.
							if(mState != STATE_WAIT)
							{	
								t1 = System.currentTimeMillis();
							}
						}
					break;
					
					}
					
					// Returning false lets the touch continue to the scene listener, so drags that
					// start on a button still scroll the grid.
					return false;
					
				}
									
				};
				 buttonText  = new Text(90,15,resourcesManager.font2, "RobotHelium", new TextOptions(HorizontalAlign.CENTER), vbom);
				 // Maps each item to a tile of button_region; with buttonnum 21 each button gets
				 // its own tile, for example itemc 3 takes tile 2.
				 if(itemc%resourcesManager.buttonnum == 0)		 buttonObject.setTile(17);
				 if(itemc%resourcesManager.buttonnum == 1)		 buttonObject.setTile(14);
				 if(itemc%resourcesManager.buttonnum == 2)		 buttonObject.setTile(15);
				 if(itemc%resourcesManager.buttonnum == 3)		 buttonObject.setTile(2);
				 if(itemc%resourcesManager.buttonnum == 4)		 buttonObject.setTile(7);
				 if(itemc%resourcesManager.buttonnum == 5)		 buttonObject.setTile(16);
				 if(itemc%resourcesManager.buttonnum == 6)		 buttonObject.setTile(18);
				 if(itemc%resourcesManager.buttonnum == 7)		 buttonObject.setTile(13);
				
				 if(itemc%resourcesManager.buttonnum == 8)		 buttonObject.setTile(0);
				 if(itemc%resourcesManager.buttonnum == 9)		 buttonObject.setTile(10);
				 if(itemc%resourcesManager.buttonnum == 10)		 buttonObject.setTile(8);
				 if(itemc%resourcesManager.buttonnum == 11)		 buttonObject.setTile(6);
				 if(itemc%resourcesManager.buttonnum == 12)		 buttonObject.setTile(1);
				 if(itemc%resourcesManager.buttonnum == 13)		 buttonObject.setTile(5);
				 if(itemc%resourcesManager.buttonnum == 14)		 buttonObject.setTile(9);
				 
				 if(itemc%resourcesManager.buttonnum == 15)		 buttonObject.setTile(3);
				 if(itemc%resourcesManager.buttonnum == 16)		 buttonObject.setTile(19);
				 if(itemc%resourcesManager.buttonnum == 17)		 buttonObject.setTile(20);
				 if(itemc%resourcesManager.buttonnum == 18)		 buttonObject.setTile(4);
				 if(itemc%resourcesManager.buttonnum == 19)		 buttonObject.setTile(12);
				 if(itemc%resourcesManager.buttonnum == 20)		 buttonObject.setTile(11);
				 
				 // Item 0 gets effect 21 instead of 0; every other button uses its index, 1 to 20.
				 if(itemc == 0 )
				 {	buttonObject.setChoise(21);
				 }
				 else
				 {	 
					 buttonObject.setChoise(itemc);	 
				 }
				 
				itemc++;
				mWrappermenu.attachChild(buttonObject);
				registerTouchArea(buttonObject);
			 }
		 }
		
		 // At -538 the lowest rows sit below the screen: row 3 lands at 555 - 538 = 17, row 6 at
		 // 1080 - 538 = 542.
		 mCurrentY = -538;
		 mWrappermenu.setPosition(0, mCurrentY);
	}
	

	private void  timerscroll() 
	{
		// 0.008333334 s is 1/120 s, the rate doSetPos assumes in its fps of 120; the handler runs
		// only while registered on the grid view.
		scrolltime = new TimerHandler(0.008333334f, true, new ITimerCallback() {
    		
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			doSetPos(); 
		}
		
    });	
	}
	
	/**
	 * Does nothing while accel is 0. Otherwise it first clamps mCurrentY into [-540, 60], stopping
	 * momentum at an edge, then writes the position, caps the velocity and advances by accel/120.
	 * The position written this tick is the one computed on the previous tick. Example: accel 2400
	 * moves 20 px, then decays to 2304 for 19.2 px; it stops once |accel| is at most 120, when the
	 * step is within 1 px.
	 */
	protected synchronized void doSetPos()  
    {
		
		if(accel != 0)
		{
        	if(mCurrentY> 60)
			{	
				mCurrentY =  60;
				mState = STATE_WAIT;
				
				accel = 0;
				accel0 = 0;
				accel1 = 0;
				
			}	
        	 if(mCurrentY< -540)
				{	
					mCurrentY =  -540;
					mState = STATE_WAIT;
					
					accel = 0;
					accel0 = 0;
					accel1 = 0;
					
				}	
     mWrappermenu.setPosition(0, mCurrentY);
        
        /* Clamp the velocity to its maximum */
       
        if(accel < 0 && accel < -MAX_ACCEL)
        {
                accel = -MAX_ACCEL;
                accel0 = -MAX_ACCEL;
                accel1 = -MAX_ACCEL;
        }
        
      
        if(accel > 0 && accel > MAX_ACCEL)
        {
                accel = MAX_ACCEL;
                accel0 = MAX_ACCEL;
                accel1 = MAX_ACCEL;
        }
        
        /* Calculate new acceleration */
        double fps = 120; // Timer ticks per second
        double dy = accel / fps;
        if( dy >=-1 && dy <= 1)
        {	
        	mState = STATE_WAIT;
			
			accel = 0;
			accel0 = 0;
			accel1 = 0;
        }
        else
        {
        	// Keeps mCurrentY finite if accel ever turns NaN or infinite.
        	if(!Double.isNaN(dy) && !Double.isInfinite(dy))
        	{
        		mCurrentY += dy;
        	}
        	// Only accel decays; accel0 and accel1 keep their samples for the next onScroll
        	// average.
        	accel = accel * FRICTION;
        }
		}
    }

		
	private void Timercount()
	{
		// Counts whole seconds while recording. Example: after 75 ticks the minutes are 1 and the
		// seconds 15, giving "01:15". After 605 ticks the first statement writes "010:05", and the
		// minutes >= 10 branch rewrites it as "10:05".
		MyTimeMicrophone = new TimerHandler(1, true, new ITimerCallback() 
		    {                        
		        public void onTimePassed(final TimerHandler pTimerHandler) 
		        {
		        	timerseconds = timerseconds + 1;
		        	
		            if(timerseconds>=60)
		            {
		            	timerseconds = 0;
		            	timerminutes = timerminutes + 1;
		            }
		            if(timerseconds < 10)	scoreText.setText("0"+timerminutes+":0"+timerseconds);
		            	else	scoreText.setText("0"+timerminutes+":"+timerseconds);
		            if(timerminutes < 10  & timerseconds < 10)	scoreText.setText("0"+timerminutes+":0"+timerseconds);
		            	else if(timerminutes >= 10)	scoreText.setText(""+timerminutes+(timerseconds < 10 ? ":0" : ":")+timerseconds);
		        	
		        }
		    });
		registerUpdateHandler(MyTimeMicrophone);	
	}
	@Override
	public void onBackKeyPressed()
	{
		
		// With the long-press menu open, Back hides the overlay and closes and disposes the menu;
		// otherwise it ends the process.
		if(hasChildScene())
		{
         blackUnderMenu.setVisible(false);
         mMenuScene.back();
         mMenuScene.dispose();
		}
		else
		{
		System.exit(0);
		}
	}
			

	@Override
	public SceneManager.SceneType getSceneType()
	{
		// Reports no SceneType for this scene.
		return null;
	}

	@Override
	public void disposeScene() 
	{
		// Removes any HUD and recentres the camera at (240, 400).
		camera.setHUD(null);
		camera.setCenter(240, 400);		
	}

	private void record()
	{
		// Recorder calls run on the UI thread; start and stop are queued on that same thread, so a
		// stop always runs after its start.
		activity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				recordvoice();
			}	
		});  
	}
	
	private void recordstop()
	{
		activity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
				recordstops();
			}	
		});  
	}
	
	private void recordvoice()
	{
		// Each recording sets the path again and prepares before start, overwriting
		// recordVoice.wav.
		vRecorder = VoiceChangerRecord.getInstanse(true);
		vRecorder.setOutputFile(outputFile.getAbsolutePath());
		vRecorder.prepare();
		vRecorder.start();
		
	}
	
	private void recordstops()
	{
		// Releases the recorder after stopping; recordvoice reacquires it on the next recording.
		vRecorder.stop();
		vRecorder.release();
	}
	@Override
	public void onPause() 
	{
	}

	
		
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent)
	{
		// Drags are ignored until the first recording stops; a new touch during momentum zeroes
		// the velocity history so the glide halts at once.
		if(mState != STATE_DISABLE)
        {
                if(mState == STATE_MOMENTUM)
                {
                        accel = 0;
                        accel0 = 0;
                        accel1 = 0;
                        mState = STATE_WAIT;
                }
                
        		
                mScrollDetector.onTouchEvent(pSceneTouchEvent);
               
        }
		return true;
	}
	
	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) 
	{
		 // Starts the timing for the first velocity sample in onScroll.
		 t0 = System.currentTimeMillis();
         mState = STATE_SCROLLING;
		
	}

	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY) 
	{
		 // Velocity is pixels per second: 10 px over 16 ms gives 625. With earlier samples of 0
		 // and 0, accel becomes (0 + 0 - 625)/3 ≈ -208, about -1.7 px per tick. Subtracting vel
		 // moves the grid against the sign of pDistanceY.
		 long dt = System.currentTimeMillis() - t0;
         
         // A zero gap would divide by zero, so such a sample is skipped.
         if( dt != 0 )
         {
               
                 double vel = (double) pDistanceY / dt * 1000;
                 accel = (accel0+accel1-vel)/3;
                 accel0 = accel1;
                 accel1 = accel;
                 
                 
                 t0 = System.currentTimeMillis();
                 mState = STATE_SCROLLING;
         }
		
	}

	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID, float pDistanceX, float pDistanceY)
	{
		 // doSetPos keeps gliding on the last accel, with friction, until it falls below one pixel
		 // per tick or an edge stops it.
		 mState = STATE_MOMENTUM;
	}
	
	@Override
	public void goAir() 
	{
		// Posts an empty task to the UI thread and changes no state.
		activity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
			}	
		});  
	}
	
	public void hideSt() 
	{
		// Posts an empty task to the UI thread and changes no state.
		activity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{
			}	
		});  
	}
	
	private void plays(int effectnum)
	 {
		 // AsyncTask.execute is called from the UI thread, so conversion runs in the background
		 // and playback follows on the UI thread.
		 activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run()
				{
					new ConvertVoice(effectnum).execute();
				}	
			});  
	 }
	
	/**
	 * Only converts: recordVoice.wav becomes voiceChange.wav with the given effect. Playback
	 * happens afterwards in ConvertVoice.onPostExecute.
	 */
	private void playModifiedVoice(int effectnum) {

	    try {
	        outputFileChanged = new File(Environment.getExternalStorageDirectory(), "voiceChange.wav");
	    } catch (Exception e) {
	        e.printStackTrace();
	    }

	    VoiceFile.convertVoice(outputFile.getAbsolutePath(), outputFileChanged.getAbsolutePath(), effectnum);
	}
	
	/**
	 * Converts on a background thread, then plays the result when the conversion returns.
	 */
	private class ConvertVoice extends AsyncTask<Void, Void, Void>{

		// Progress dlg
		private ProgressDialog pd;
		private int effecttype;
		
		public ConvertVoice(int effectnum) {
			effecttype = effectnum;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			playModifiedVoice(effecttype);

			return null;

		}

		@Override
		protected void onPostExecute(Void result){

			super.onPostExecute(result);

			play();
			
		}

	}
		
	/**
	 * Plays voiceChange.wav through a new MediaPlayer with a blocking prepare; a failure such as a
	 * missing file is only printed. Completion clears startrec.
	 */
	public void play()
	 {
		try 
		{
			// The previous player is released, so players do not pile up and sounds do not overlap.
			if(myPlayer != null)	myPlayer.release();
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource( outputFileChanged.getAbsolutePath());
			myPlayer.prepare();
			myPlayer.start();
			myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
		    {
		        @Override
		        public void onCompletion(MediaPlayer mp) 
		        {
		        	startrec = 0;
		        }
		    });  
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a new MenuScene on each call, since closing it disposes the old one; createScene and
	 * every long press call this. Items stack around alarm at y 400: share at 614, ringtone at
	 * 507, notification at 293, exit at 189.
	 */
	protected void createMenuScene()
		{
			mMenuScene = new MenuScene(camera);
		
			final SpriteMenuItem shareMenuItem = new SpriteMenuItem(MENU_SHARE, resourcesManager.menu_region,vbom);
		    mMenuScene.addMenuItem(shareMenuItem);
		    
		    final SpriteMenuItem ringtoneMenuItem = new SpriteMenuItem(MENU_RING, resourcesManager.menu1_region,vbom);
		    mMenuScene.addMenuItem(ringtoneMenuItem);
		    
		    final SpriteMenuItem alarmMenuItem = new SpriteMenuItem(MENU_ALARM, resourcesManager.menu2_region,vbom);
		    mMenuScene.addMenuItem(alarmMenuItem);
		    
		    final SpriteMenuItem notificationMenuItem = new SpriteMenuItem(MENU_NOTIF, resourcesManager.menu3_region,vbom);
		    mMenuScene.addMenuItem(notificationMenuItem);
		    
		    final SpriteMenuItem exitMenuItem = new SpriteMenuItem(MENU_EXIT, resourcesManager.menu4_region,vbom);
		    
		    mMenuScene.addMenuItem(exitMenuItem);
		    
		    alarmMenuItem.setPosition(240,400);
		    shareMenuItem.setPosition(alarmMenuItem.getX(),alarmMenuItem.getY()+214);
		    ringtoneMenuItem.setPosition(alarmMenuItem.getX(),alarmMenuItem.getY()+107);
		    notificationMenuItem.setPosition(alarmMenuItem.getX(),alarmMenuItem.getY()-107);
		    exitMenuItem.setPosition(notificationMenuItem.getX(),notificationMenuItem.getY()-104);
		    
		    mMenuScene.setBackgroundEnabled(false);
		    mMenuScene.setOnMenuItemClickListener(this);
		}
		/**
		 * Item IDs matched in onMenuItemClicked.
		 */
		protected static final int MENU_SHARE = 0;
		protected static final int MENU_RING = MENU_SHARE + 1;
		protected static final int MENU_ALARM = MENU_SHARE + 2;
		protected static final int MENU_NOTIF = MENU_SHARE + 3;
		protected static final int MENU_EXIT = MENU_SHARE + 4;
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,final IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
	{
		
		switch(pMenuItem.getID())
		{
		case MENU_SHARE:
			sharesound();
			break;
		case MENU_RING:
		
			// The toast is posted to the UI thread and shows only when setRingtone returns true; a
			// failure shows nothing here.
			if(setRingtone(RingtoneManager.TYPE_RINGTONE))
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					Toast.makeText(activity, "Ok, Ringtone Completed", Toast.LENGTH_LONG).show();
				}	
			});
			
			break;
		case MENU_ALARM:
			if(setRingtone(RingtoneManager.TYPE_ALARM))
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					Toast.makeText(activity, "Ok, Alarm Completed", Toast.LENGTH_LONG).show();
				}	
			});
			break;
		case MENU_NOTIF:
			if(setRingtone(RingtoneManager.TYPE_NOTIFICATION))
			
			activity.runOnUiThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					Toast.makeText(activity, "Ok, Notification Completed", Toast.LENGTH_LONG).show();
				}	
			});
			break;
		
		case MENU_EXIT:
    		// back() closes the menu child scene, then the menu is disposed; createMenuScene
    		// builds a fresh one on the next long press.
    		blackUnderMenu.setVisible(false);
        	back();
        	mMenuScene.dispose();
			break;
		}
		return true;
	}
	

	
	private boolean setRingtone(int ringtoneType) 
	{
	    // Copies voiceChange.wav to media/audio/ringtones/<titlesounds>.wav on external storage,
	    // overwriting any earlier copy. It then re-registers that path in MediaStore and makes it
	    // the default for ringtoneType. It returns false if either the copy or the registration
	    // throws.
	    String Folder_Name = Environment.getExternalStorageDirectory().getAbsolutePath() + "/media/audio/ringtones/";
	    
	    InputStream is = null;
	    OutputStream os = null;
	    File file;
	    try
	    {
	        is = new FileInputStream(new File(Environment.getExternalStorageDirectory(), "voiceChange.wav"));
	        file = new File(Folder_Name, String.format("%s.wav", titlesounds));
	        File d = file.getParentFile();
	        Log.w("dir", d.getAbsolutePath());
	        if(!d.exists())
	        d.mkdirs();
	        os = new FileOutputStream(file);
	        // Copies in 1 KB chunks until read returns -1.
	        byte[] buffer = new byte[1024];
	        int length = is.read(buffer);
	        while(length != -1)
	        {
	        os.write(buffer, 0, length);
	        length = is.read(buffer);
	        }
	        is.close();
	        os.close();
	        
	    }
	    
	    catch(Exception err)
	    {
	    Log.w("error", err.getMessage());
	    // A failed copy still closes whichever stream it opened.
	    try { if(is != null) is.close(); if(os != null) os.close(); } catch(Exception closeErr) {}
	    showMessage("Could not write to the memory card!");
	    return false;
	    }
	    // Reads the existing row for this path so flags set before are kept.
	    Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
	    String[] projection = { MediaStore.MediaColumns.DATA,
	            MediaStore.Audio.Media.IS_RINGTONE,
	            MediaStore.Audio.Media.IS_ALARM,
	            MediaStore.Audio.Media.IS_MUSIC,
	            MediaStore.Audio.Media.IS_NOTIFICATION };
	    Cursor c = activity.getContentResolver().query(uri,
	    projection,
	    MediaStore.MediaColumns.DATA + " = ?", new String[] { file.getAbsolutePath() }, null);
	    // With no matching row all four stay null, so only the requested type below ends up true.
	    String strRingtone = null;
	    String strAlarm = null;
	    String strNotifi = null;
	    String strMusic = null;
	    while (c.moveToNext()) 
	    {
	        strRingtone = c.getString(c.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE));
	        strAlarm = c.getString(c.getColumnIndex(MediaStore.Audio.Media.IS_ALARM));
	        strNotifi = c.getString(c.getColumnIndex(MediaStore.Audio.Media.IS_NOTIFICATION));
	        strMusic = c.getString(c.getColumnIndex(MediaStore.Audio.Media.IS_MUSIC));
	    }
	    c.close();
	    boolean isRingtone = false;
	    boolean isAlarm = false;
	    boolean isNotifi = false;
	    boolean isMusic = false;
	    if (strRingtone != null && strRingtone.equals("1")) 
	    {
	        isRingtone = true;
	    }
	    if (strAlarm != null && strAlarm.equals("1")) 
	    {
	        isAlarm = true;
	    }
	    if (strNotifi != null && strNotifi.equals("1")) 
	    {
	        isNotifi = true;
	    }
	    if (strMusic != null && strMusic.equals("1")) 
	    {
	        isMusic = true;
	    }
	    // Adds the requested role on top of the flags already held; for example a file that is
	    // already the ringtone and is now set as alarm keeps both IS_RINGTONE and IS_ALARM.
	    switch (ringtoneType)
	    {
	        case RingtoneManager.TYPE_RINGTONE:
	            isRingtone = true;
	        break;
	        case RingtoneManager.TYPE_ALARM:
	            isAlarm = true;
	        break;
	        case RingtoneManager.TYPE_NOTIFICATION:
	            isNotifi = true;
	        break;
	    }
	    
	    try
	    {
	        ContentValues values = new ContentValues();
	        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
	        values.put(MediaStore.MediaColumns.TITLE, titlesounds);
	        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav");
	        values.put(MediaStore.Audio.Media.ARTIST, "SoundBoard");
	        values.put(MediaStore.Audio.Media.IS_RINGTONE, isRingtone);
	        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, isNotifi);
	        values.put(MediaStore.Audio.Media.IS_ALARM, isAlarm);
	        values.put(MediaStore.Audio.Media.IS_MUSIC, isMusic);
	        
	        // Deleting before inserting leaves a single MediaStore row for this path.
	        activity.getContentResolver().delete(uri,MediaStore.MediaColumns.DATA + " = ?", new String[] { file.getAbsolutePath() });
	        Uri newUri = activity.getContentResolver().insert(uri, values);
	        // newUri is the inserted row, which becomes the system default for the chosen type.
	        RingtoneManager.setActualDefaultRingtoneUri(activity, ringtoneType, newUri);
	        
	    }
	    
	    catch(Exception err)
	    {
	    	
	    Log.w("error", err.getMessage());
	    showMessage("Unable to set audio" + err);
	    return false;
	    }
	    
	    return true;
	}

	private void showMessage(String message) 
	{
	}

	/**
	 * Used both as the copied file's name and as its MediaStore TITLE.
	 */
	private String titlesounds = "Voice Prank";
		
	public void sharesound()
	 {
				String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/voiceChange.wav";
				
				 Intent share = new Intent(Intent.ACTION_SEND); 
				share.setType("audio/*"); 
				share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///"+path));
				activity.startActivity(Intent.createChooser(share, "Share Sound File"));
	}

}
