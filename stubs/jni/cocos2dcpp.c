/* Stand-in for the game's native library libcocos2dcpp.so, which is not here: each native that
 * the Java side calls logs its name and argument through android.util.Log under the tag "game". */
#include <jni.h>
#include <stdio.h>

static void logGame(JNIEnv *env, const char *name, jstring arg)
{
	char text[256];
	const char *value = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : NULL;
	snprintf(text, sizeof text, value ? "%s %s" : "%s", name, value);
	if (value)
		(*env)->ReleaseStringUTFChars(env, arg, value);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_talravo_smsPack_JniTestHelper_sendMac(JNIEnv *env, jclass cls, jstring id)
{
	logGame(env, "sendMac", id);
}

JNIEXPORT void JNICALL Java_talravo_smsPack_JniTestHelper_GetBuy(JNIEnv *env, jclass cls)
{
	logGame(env, "GetBuy", NULL);
}

JNIEXPORT void JNICALL Java_talravo_smsPack_JniTestHelper_GeFailure(JNIEnv *env, jclass cls)
{
	logGame(env, "GeFailure", NULL);
}

JNIEXPORT void JNICALL Java_talravo_smsPack_JniTestHelper_CocosQuitGame(JNIEnv *env, jclass cls)
{
	logGame(env, "CocosQuitGame", NULL);
}
