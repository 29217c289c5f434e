/*
 * Checked exception for voice file errors, so callers must catch or declare it; its four
 * constructors pass the message and cause straight to Exception.
 */
package com.brisalia.android.resources;

		/**
		 * Custom exception for Errors in Voice File.
		 */
		public class VoiceFileException extends Exception{
			
		    public VoiceFileException(){  
		    }
		     
		    public VoiceFileException(String message) {  
		        super(message); 
		    }
		     
		    public VoiceFileException(String message, Throwable cause) {  
		        super(message, cause);
		    }
		     
		    public VoiceFileException(Throwable cause) {  
		        super(cause);  
		    }  
		}
