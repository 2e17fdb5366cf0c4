/*
 * Stand-in for the PribeVel game SDK's callback (the SDK is a service from outside, not rebuilt
 * here): every SDK call answers through onResult, code 0 for success.
 */
package cn.pribevel.gamesdk.base.internal;

public interface ICallback {
    void onResult(int code, String message);
}
