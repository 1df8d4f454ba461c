/*
 * Checks ClipboardTool against the clipboard service of a Robolectric activity held in
 * UnityPlayer.currentActivity. Write must place plain text that the service hands back, and Read
 * must return text only from a plain-text clip.
 */
package com.sdk.common.until;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardToolTest {
	private ClipboardManager system;

	@Before
	public void SetUp() {
		// Set before each test, so the tool and the assertions reach one clipboard service.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		system = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@Test
	public void WritePutsPlainTextOnTheClipboard() {
		new ClipboardTool().Write("hello");
		assertEquals("hello", system.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void ReadGivesBackTheTextOrEmpty() {
		ClipboardTool tool = new ClipboardTool();
		assertEquals("", tool.Read());
		system.setPrimaryClip(ClipData.newPlainText("other", "from elsewhere"));
		assertEquals("from elsewhere", tool.Read());
		system.setPrimaryClip(ClipData.newHtmlText("html", "bold", "<b>bold</b>"));
		// An HTML clip still carries plain text, yet Read is expected to give "" for it, as it is
		// for the URI item below.
		assertEquals("", tool.Read());
		system.setPrimaryClip(new ClipData("uri", new String[] { "text/plain" }, new ClipData.Item(Uri.parse("content://x/1"))));
		assertEquals("", tool.Read());
	}
}
