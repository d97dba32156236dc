/*
 * Stand-in for the sharing SDK's platform: sharing opens the phone's own share sheet (an
 * ACTION_SEND chooser titled with the platform's name) and then reports completion.
 */
package cn.sharesdk.framework;

import android.content.Intent;

import java.util.HashMap;

public class Platform {

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		String text = params.text == null ? "" : params.text;
		if (params.titleUrl != null) {
			text += " " + params.titleUrl;
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		if (params.title != null) {
			send.putExtra(Intent.EXTRA_SUBJECT, params.title);
		}
		Intent chooser = Intent.createChooser(send, name);
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ShareSDK.getContext().startActivity(chooser);
		if (listener != null) {
			// Reports success as soon as the sheet opens, even if the user backs out; onError and
			// onCancel never fire.
			listener.onComplete(this, 0, new HashMap<String, Object>());
		}
	}

	public static class ShareParams {
		String title;
		String titleUrl;
		String text;

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setText(String text) {
			this.text = text;
		}

		/** The share sheet carries text only, so the image is not attached. */
		public void setImageUrl(String imageUrl) {
		}

		/** The share sheet carries text only, so the image is not attached. */
		public void setImagePath(String imagePath) {
		}
	}
}
