/*
 * Copies and reads plain text on the system clipboard for the current Unity activity; the manager
 * is fetched on first use and cached in the public field.
 */
package com.sdk.common.until;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class ClipboardTool {
	public ClipboardManager clipboard = null ;
	
	public void Write(String strKey)
	{
		if(null == clipboard )
		{
			clipboard = (ClipboardManager)UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);	
		}
        // Replaces the whole primary clip with one plain-text item.
        ClipData clip = ClipData.newPlainText("Label", strKey);
        clipboard.setPrimaryClip(clip);
	}
	
	public String Read()
	{
		String strResult = "";
		if(null == this.clipboard)
		{
			this.clipboard=(ClipboardManager)UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		}
		if(null != clipboard){
			// Only the first item of a plain-text clip is read; otherwise the empty string is
			// returned.
			if (clipboard.hasPrimaryClip() && (clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
	            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
	            if (null != item.getText()) {
	            	strResult = item.getText().toString();
	            }
	        }
		}
		return strResult;
	}
	
}
