package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for the China Mobile MM billing SDK. init reports success; order charges nothing and
 * answers ORDER_FAILED, unless a test's own call to setPaid(true) makes orders answer ORDER_OK.
 * The answer is posted to the main looper, as the real SDK answers after its own screens.
 */
public class Purchase {
	public static final int INIT_OK = 100;
	public static final int ORDER_OK = 102;
	public static final int ORDER_FAILED = 103;

	private static final Purchase instance = new Purchase();
	private static boolean paid = false;

	public static Purchase getInstance() {
		return instance;
	}

	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public static String getReason(int statusCode) {
		switch (statusCode) {
		case INIT_OK:
			return "初始化成功";
		case ORDER_OK:
			return "订购成功";
		case ORDER_FAILED:
			return "订购失败";
		default:
			return "未知错误：" + statusCode;
		}
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, final String paycode, final OnPurchaseListener listener) {
		final int statusCode = paid ? ORDER_OK : ORDER_FAILED;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				HashMap<String, String> info = new HashMap<String, String>();
				info.put("Paycode", paycode);
				listener.onBillingFinish(statusCode, info);
			}
		});
	}
}
