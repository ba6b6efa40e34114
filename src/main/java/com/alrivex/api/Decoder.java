/*
 * A GLSurfaceView that is its own renderer and leaves video decoding and drawing to native
 * methods. start builds an RTSP URL from host, port and device serial and passes it, with the
 * frame size, to nativeStart on a new thread. Each GL frame calls nativeRenderVideo with the
 * bDisplaying flag, and surface size changes go to nativeResize.
 */
package com.alrivex.api;

import android.content.Context;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.util.Log;

import java.util.Date;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Decoder extends GLSurfaceView implements GLSurfaceView.Renderer  {
	private final String tag = "JavaClass_Decoder";
	private boolean bLiving = false;
	public boolean bDisplaying = false;
	public boolean bVideoRecording = false;
	public Date now = null;
	public boolean IsConnected = false;
	String myURL = null;
	String myURL1 = null;
	int w = 352;
	int h = 288;
	private int iSampleRate = 16000;
	public boolean bOpenAudio = false;  
	private AudioTrack m_pAudio = null; 
	private byte[] m_pAudioBuffer = null; 
	private int iBufferSize = 0;
 	public boolean bListening = false;
	public int iAudioType = -1;
	public int iChannel = 1;
	public int iBits = 16;
	public int iAudioLength = 0;
	private byte[] m_pAACDecoded = null;
	
	public Decoder(Context context)
	{
		super(context);
		// Registers this view as its own renderer, so the GL thread calls onSurfaceChanged and
		// onDrawFrame; this has to happen before the view is attached.
		setRenderer(this);
	}
	
	private native void nativeResize(int w, int h);
	final native void nativeStart(String myurl, int w, int h);
	final native void nativeStartAudio(String myurl); 
	private native void nativeStop();
	private native void nativeRenderVideo(boolean bDisplaying);
	private native int nativeGetAudioFrame(byte []FrameBuffer); 
	
	
	public void StartAudio(String strIPAddress, int iPort, String strDeviceSN)
	{
		bOpenAudio = true;

		iBufferSize = 4096;

		myURL1 = "rtsp://"+strIPAddress+":"+iPort+"/proxy/"+strDeviceSN+"/AUDIO/AAC";
		Log.i("Decoder", "startAudio:" +myURL1);
	 
		new Thread()
		{
			public void run() {
			}
		}.start();
	}
 
	/**
	 * Returns the length from nativeGetAudioFrame unchanged. The log reads FrameBuffer[0] and [1],
	 * so the buffer must hold at least two bytes or this throws.
	 */
	public int GetAudioFrame(byte []FrameBuffer){
		int audio_len = nativeGetAudioFrame(FrameBuffer); 			
	 
		Log.i(tag, "audio_len=" +audio_len);
		Log.i("Decoder", "buf1"+  FrameBuffer[0]+":buf2:"+  FrameBuffer[1]);
		
 		return audio_len;
		
	}
	
	public void start(String strIPAddress, int iPort, String strDeviceSN, int w, int h)
	{
		
		myURL = "rtsp://"+strIPAddress+":"+iPort+"/proxy/"+strDeviceSN+"/VIDEO/HITAV";
 
		Log.i("Decoder", "start:" +myURL+":"+w+":"+h);
		// Stored in fields because the thread below reads Decoder.this.w and h, which these
		// parameters shadow.
		this.w = w;
		this.h = h;
		bDisplaying = true;
		new Thread()
		{
			public void run() {
				nativeStart(myURL, Decoder.this.w, Decoder.this.h);
			}
		}.start();
	}
	
	public void stop()
	{
		 
		// Cleared before nativeStop, so an onDrawFrame that runs in the meantime passes false to
		// nativeRenderVideo.
		bDisplaying = false;
		nativeStop();
		 
		Log.i("Decoder", "stop_return");
		 
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig config){
		
	}
	 
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	        nativeResize(width, height);
	}
	 
	public void onDrawFrame(GL10 glUnused) {
		nativeRenderVideo(bDisplaying);
	}
	

}
