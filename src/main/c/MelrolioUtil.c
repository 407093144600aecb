/*
 * libMelrolioUtil: native part of com.melrolio.util.MelrolioUtil.
 * MelrolioLoadBitmap(raw, out) decodes the image bytes with BitmapFactory, reconfigures the
 * bitmap handed in to the decoded size (ARGB_8888) and copies the pixels into it.
 * Returns false, with no exception left pending, when the bytes do not decode.
 */
#include <jni.h>

/* Clears a pending exception; tells whether there was one. */
static int failed(JNIEnv *env)
{
	if (!(*env)->ExceptionCheck(env))
		return 0;
	(*env)->ExceptionClear(env);
	return 1;
}

JNIEXPORT jboolean JNICALL
Java_com_melrolio_util_MelrolioUtil_MelrolioLoadBitmap(JNIEnv *env, jclass cls, jbyteArray raw, jobject out)
{
	jclass factoryClass, bitmapClass, configClass;
	jmethodID decode, getWidth, getHeight, reconfigure, getPixels, setPixels, recycle;
	jfieldID argb8888;
	jobject decoded, config;
	jintArray pixels;
	jint w, h;

	if (raw == NULL || out == NULL)
		return JNI_FALSE;
	factoryClass = (*env)->FindClass(env, "android/graphics/BitmapFactory");
	if (failed(env))
		return JNI_FALSE;
	decode = (*env)->GetStaticMethodID(env, factoryClass, "decodeByteArray", "([BII)Landroid/graphics/Bitmap;");
	if (failed(env))
		return JNI_FALSE;
	decoded = (*env)->CallStaticObjectMethod(env, factoryClass, decode, raw, 0, (*env)->GetArrayLength(env, raw));
	if (failed(env) || decoded == NULL)
		return JNI_FALSE;

	bitmapClass = (*env)->FindClass(env, "android/graphics/Bitmap");
	configClass = (*env)->FindClass(env, "android/graphics/Bitmap$Config");
	if (failed(env))
		return JNI_FALSE;
	getWidth = (*env)->GetMethodID(env, bitmapClass, "getWidth", "()I");
	getHeight = (*env)->GetMethodID(env, bitmapClass, "getHeight", "()I");
	reconfigure = (*env)->GetMethodID(env, bitmapClass, "reconfigure", "(IILandroid/graphics/Bitmap$Config;)V");
	getPixels = (*env)->GetMethodID(env, bitmapClass, "getPixels", "([IIIIIII)V");
	setPixels = (*env)->GetMethodID(env, bitmapClass, "setPixels", "([IIIIIII)V");
	recycle = (*env)->GetMethodID(env, bitmapClass, "recycle", "()V");
	argb8888 = (*env)->GetStaticFieldID(env, configClass, "ARGB_8888", "Landroid/graphics/Bitmap$Config;");
	if (failed(env))
		return JNI_FALSE;
	config = (*env)->GetStaticObjectField(env, configClass, argb8888);

	w = (*env)->CallIntMethod(env, decoded, getWidth);
	h = (*env)->CallIntMethod(env, decoded, getHeight);
	if (failed(env) || w <= 0 || h <= 0)
		return JNI_FALSE;
	pixels = (*env)->NewIntArray(env, w * h);
	if (failed(env) || pixels == NULL)
		return JNI_FALSE;
	(*env)->CallVoidMethod(env, decoded, getPixels, pixels, 0, w, 0, 0, w, h);
	if (failed(env))
		return JNI_FALSE;
	(*env)->CallVoidMethod(env, out, reconfigure, w, h, config);
	if (failed(env))
		return JNI_FALSE;
	(*env)->CallVoidMethod(env, out, setPixels, pixels, 0, w, 0, 0, w, h);
	if (failed(env))
		return JNI_FALSE;
	(*env)->CallVoidMethod(env, decoded, recycle);
	failed(env);
	(*env)->DeleteLocalRef(env, pixels);
	return JNI_TRUE;
}
