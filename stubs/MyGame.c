/* Stand-in for the game's native library libMyGame (the C++ game on Cocos2d-x), which is not here.
 * It only receives the rewarded-ad result that AdSDK hands to the game and prints it. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_game_ad_AdSDK_rewardedClosed(JNIEnv *env, jclass cls, jint value)
{
    printf("MyGame: rewardedClosed(%d)\n", (int) value);
    fflush(stdout);
}
