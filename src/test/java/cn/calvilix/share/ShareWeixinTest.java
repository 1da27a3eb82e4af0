/*
 * Checks ShareWeixin's WeChat shares and the SNTP client under Robolectric. WeChat counts as
 * installed once the package com.tencent.mm is added to the shadow package manager, and each share
 * then reaches it as a started Intent, which sent() reads back as a five-item list. Share rewards
 * are read from the game log, and the last test also shows requestTime answering false when no
 * time server replies.
 */
package cn.calvilix.share;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import game.gzjp.packGodOfCookery.GameHost;
import game.gzjp.packGodOfCookery.GodOfCookery;
import game.gzjp.packGodOfCookery.R;

public class ShareWeixinTest extends GameHost {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private GodOfCookery game;

	/**
	 * Writes an all-black PNG of the given size into the JUnit temporary folder, which is removed
	 * after each test, and returns its path for use as a screenshot or thumbnail.
	 */
	private String picture(String name, int width, int height) throws Exception {
		File file = folder.newFile(name);
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
		return file.getPath();
	}

	/**
	 * The package is added after launch, so WeChat is absent while the game starts but present for
	 * every share that follows.
	 */
	private GodOfCookery launchWithWeChat() {
		PackageInfo weChat = new PackageInfo();
		weChat.packageName = "com.tencent.mm";
		GodOfCookery launched = launch(1, MOBILE);
		shadowOf(launched.getPackageManager()).installPackage(weChat);
		return launched;
	}

	/** What WeChat was handed: scene, title, description, image path or page URL, thumbnail size. */
	private List<Object> sent() {
		// Each call takes the next started Intent off the queue, so one call reads exactly one
		// share; with nothing queued this is null and the next line throws.
		Intent intent = shadowOf(game).getNextStartedActivity();
		byte[] thumbData = intent.getByteArrayExtra("thumbData");
		Bitmap thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
		assertTrue(intent.getStringExtra("transaction").startsWith("Share"));
		// Scene 0 is WXSceneSession, a chat with one friend, and 1 is WXSceneTimeline, the moments
		// feed.
		return asList(intent.getIntExtra("scene", -1), intent.getStringExtra("title"), intent.getStringExtra("description"),
				intent.hasExtra("imagePath") ? intent.getStringExtra("imagePath") : intent.getStringExtra("webpageUrl"),
				thumb.getWidth() + "x" + thumb.getHeight());
	}

	@Test
	public void shareGetCoinSharesTheScreenshotAndRewardsOnlyADayAfterTheLastShare() throws Exception {
		game = launchWithWeChat();
		String screenShot = picture("shot.png", 1000, 800);
		// In seconds, the same unit as the last-share time passed to shareGetCoin.
		long now = System.currentTimeMillis() / 1000;

		// The last share was an hour ago, less than a day, so the share goes out but nothing is
		// logged as a reward; the 1000x800 screenshot arrives as a 200x160 thumbnail, a fifth of
		// each side.
		ShareWeixin.shareGetCoin(screenShot, "t", "c", now - 3600);
		assertEquals(asList(1, "t", "c", screenShot, "200x160"), sent());
		assertTrue(gameLog().isEmpty());

		// Two days since the last share is over a day, so a reward line "share reward at
		// <seconds>" is logged.
		ShareWeixin.shareGetCoin(screenShot, "t", "c", now - 2 * 86400);
		assertEquals(asList(1, "t", "c", screenShot, "200x160"), sent());
		long rewardTime = Long.parseLong(gameLog().get(0).substring("share reward at ".length()));
		// The logged time must fall between one second before now and 60 seconds after it.
		assertTrue(rewardTime - now < 60 && rewardTime >= now - 1);
	}

	@Test
	public void eachShareReachesWeChatWithItsOwnFields() throws Exception {
		game = launchWithWeChat();
		String screenShot = picture("shot.png", 1000, 800), thumb = picture("thumb.png", 100, 80);

		ShareWeixin.sendToFriend(screenShot, thumb, "f", "friend");
		// sendToFriend ignores the 100x80 thumbnail file and scales the screenshot to 200x160;
		// only shareToWeixinTimeline below uses the given thumbnail.
		assertEquals(asList(0, "f", "friend", screenShot, "200x160"), sent());
		ShareWeixin.sendToFriendShip(screenShot, thumb, "m", "moments");
		assertEquals(asList(1, "m", "moments", screenShot, "200x160"), sent());
		ShareWeixin.shareToWeixinTimeline(screenShot, thumb, "s", "timeline");
		assertEquals(asList(1, "s", "timeline", screenShot, "100x80"), sent());

		// The app share takes its 48x48 thumbnail from this package's icon, so the icon must be
		// set first.
		shadowOf(game.getPackageManager()).setApplicationIcon("cn.calvilix.niubility", game.getDrawable(R.drawable.icon));
		ShareWeixin.shareAppToWeixinTimeline("a", "app", "http://localhost/app.apk");
		assertEquals(asList(1, "a", "app", "http://localhost/app.apk", "48x48"), sent());

		List<Intent> broadcasts = shadowOf(game.getApplication()).getBroadcastIntents();
		// The count is taken first, so the check below looks only at the broadcast that
		// registerToWeixin adds.
		int registered = broadcasts.size();
		new ShareWeixin().registerToWeixin();
		assertEquals(registered + 1, broadcasts.size());
		assertEquals(ShareWeixin.APP_ID, broadcasts.get(registered).getStringExtra("appId"));
	}

	@Test
	public void nothingIsSentWithoutWeChatAndNoAnswerMeansNoNetworkTime() throws Exception {
		game = launch(1, MOBILE);
		// Without WeChat, even a last-share time of 0 gives no share and no reward.
		ShareWeixin.shareGetCoin(picture("shot.png", 1000, 800), "t", "c", 0);
		ShareWeixin.shareAppToWeixinTimeline("a", "app", "http://localhost/app.apk");
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(gameLog().isEmpty());

		assertFalse(new SntpClient().requestTime("nothing.invalid", 500));
		assertFalse(new SntpClient().requestTime("127.0.0.2", 500));
	}
}
