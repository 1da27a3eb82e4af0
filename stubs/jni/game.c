/*
 * Stand-in for libgame, the C++ game's native library (engine and game are not in this repo).
 * It answers the Java side's native calls: the market comes from the system property game.market
 * (0-5; absent: 0); coins bought are added to a balance and logged, the share reward and the exit
 * are logged, all through android.util.Log under the tag "game"; exit finishes the activity.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static long coins = 0;

static void logGame(JNIEnv *env, const char *text)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "game"),
			(*env)->NewStringUTF(env, text));
}

static void buy(JNIEnv *env, int amount)
{
	char text[64];
	coins += amount;
	snprintf(text, sizeof text, "bought %d coins, balance %ld", amount, coins);
	logGame(env, text);
}

JNIEXPORT jint JNICALL Java_game_gzjp_packGodOfCookery_GodOfCookery_nativeGetMarketType(JNIEnv *env, jobject self)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
	jstring value = (jstring)(*env)->CallStaticObjectMethod(env, system, getProperty,
			(*env)->NewStringUTF(env, "game.market"));
	if (value == NULL)
		return 0;
	const char *chars = (*env)->GetStringUTFChars(env, value, NULL);
	int market = atoi(chars);
	(*env)->ReleaseStringUTFChars(env, value, chars);
	return market;
}

JNIEXPORT void JNICALL Java_game_gzjp_packGodOfCookery_GodOfCookery_nativeExitGame(JNIEnv *env, jobject self)
{
	logGame(env, "exit game");
	jclass activity = (*env)->GetObjectClass(env, self);
	(*env)->CallVoidMethod(env, self, (*env)->GetMethodID(env, activity, "finish", "()V"));
}

JNIEXPORT void JNICALL Java_game_gzjp_packGodOfCookery_ICharge_nativeBuy280(JNIEnv *env, jclass cls)
{
	buy(env, 280);
}

JNIEXPORT void JNICALL Java_game_gzjp_packGodOfCookery_ICharge_nativeBuy600(JNIEnv *env, jclass cls)
{
	buy(env, 600);
}

JNIEXPORT void JNICALL Java_game_gzjp_packGodOfCookery_ICharge_nativeBuy1600(JNIEnv *env, jclass cls)
{
	buy(env, 1600);
}

JNIEXPORT void JNICALL Java_cn_calvilix_share_ShareWeixin_nativeHandsel(JNIEnv *env, jclass cls, jlong examineTime)
{
	char text[64];
	snprintf(text, sizeof text, "share reward at %lld", (long long)examineTime);
	logGame(env, text);
}
