package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's image object: the image's file path.
 */
public class WXImageObject implements WXMediaMessage.IMediaObject {
	public String imagePath;

	public void setImagePath(String path) {
		imagePath = path;
	}
}
