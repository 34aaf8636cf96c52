/*
 * Stand-in for the app's JNI library "securedata-lib" (utility/StaticData), for host runs only.
 * It does not hold or decode the app's hidden values: each native returns this machine's setting
 * of the same name from one settings file, stubs/settings.properties (or $SECUREDATA_SETTINGS).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static jstring setting(JNIEnv *env, const char *key) {
    const char *path = getenv("SECUREDATA_SETTINGS");
    FILE *f = fopen(path ? path : "stubs/settings.properties", "r");
    char line[1024], value[1024] = "";
    size_t n = strlen(key);
    while (f && fgets(line, sizeof line, f)) {
        if (strncmp(line, key, n) == 0 && line[n] == '=') {
            strncpy(value, line + n + 1, sizeof value - 1);
            value[strcspn(value, "\r\n")] = 0;
            break;
        }
    }
    if (f) fclose(f);
    return (*env)->NewStringUTF(env, value);
}

#define SETTING(name) JNIEXPORT jstring JNICALL \
    Java_com_selteza_project_pmkisan_utility_StaticData_##name(JNIEnv *env, jclass cls) { return setting(env, #name); }

SETTING(getStringKeyStoreCryptoAlias)
SETTING(getStringKeyStoreCryptoAlgorithm)
SETTING(getStringKeyStoreCryptoKeystoreName)
SETTING(getStringGoogleSignature)
SETTING(getStringTokenNo)
SETTING(getStringFarmerRegTokenNo)
SETTING(getStringSignature)
SETTING(getStringFixedRegNo)
SETTING(getStringFixedOtp)
SETTING(getStringAadharNo)

/* The pin for a host is the setting "getStringLocalSSLPinKey.<host>". */
JNIEXPORT jstring JNICALL Java_com_selteza_project_pmkisan_utility_StaticData_getStringLocalSSLPinKey(
        JNIEnv *env, jclass cls, jstring host) {
    char key[512];
    const char *h = (*env)->GetStringUTFChars(env, host, NULL);
    snprintf(key, sizeof key, "getStringLocalSSLPinKey.%s", h);
    (*env)->ReleaseStringUTFChars(env, host, h);
    return setting(env, key);
}
