/* Stand-in for the camera SDK's native libAPI (the natives of com.alrivex.api.Decoder): there is no
 * device and no renderer here, so it decodes and draws nothing. It logs each stream and size it is
 * given (android.util.Log, tag "API") and marks the Decoder connected (its IsConnected field) while
 * it holds an rtsp stream. */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

static void say(JNIEnv *env, const char *what, jstring url, int a, int b) {
	const char *c = url ? (*env)->GetStringUTFChars(env, url, NULL) : NULL;
	char msg[640];
	snprintf(msg, sizeof msg, "%s %s %dx%d", what, c ? c : "", a, b);
	if (c) (*env)->ReleaseStringUTFChars(env, url, c);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "API"), (*env)->NewStringUTF(env, msg));
}

static void set_connected(JNIEnv *env, jobject self, jboolean on) {
	jfieldID f = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), "IsConnected", "Z");
	(*env)->SetBooleanField(env, self, f, on);
}

JNIEXPORT void JNICALL Java_com_alrivex_api_Decoder_nativeStart(JNIEnv *env, jobject self, jstring url, jint w, jint h) {
	const char *c = url ? (*env)->GetStringUTFChars(env, url, NULL) : NULL;
	jboolean rtsp = c && strncmp(c, "rtsp://", 7) == 0;
	if (c) (*env)->ReleaseStringUTFChars(env, url, c);
	say(env, "start", url, w, h);
	set_connected(env, self, rtsp);
}

JNIEXPORT void JNICALL Java_com_alrivex_api_Decoder_nativeStartAudio(JNIEnv *env, jobject self, jstring url) {
	say(env, "startAudio", url, 0, 0);
}

JNIEXPORT void JNICALL Java_com_alrivex_api_Decoder_nativeStop(JNIEnv *env, jobject self) {
	say(env, "stop", NULL, 0, 0);
	set_connected(env, self, JNI_FALSE);
}

JNIEXPORT void JNICALL Java_com_alrivex_api_Decoder_nativeResize(JNIEnv *env, jobject self, jint w, jint h) {
	say(env, "resize", NULL, w, h);
}

/* Called for every frame the surface draws: there is no picture to draw. */
JNIEXPORT void JNICALL Java_com_alrivex_api_Decoder_nativeRenderVideo(JNIEnv *env, jobject self, jboolean on) {
}

/* A read waits one AAC frame (1024 samples at 16 kHz, 64 ms) and, with no device, brings 0 bytes. */
JNIEXPORT jint JNICALL Java_com_alrivex_api_Decoder_nativeGetAudioFrame(JNIEnv *env, jobject self, jbyteArray buf) {
	struct timespec frame = {0, 64 * 1000000L};
	nanosleep(&frame, NULL);
	return 0;
}
