/*
 * Placement IDs handed to the ad SDK calls: AppActivity passes the reward, full-screen and feed
 * IDs to HNAd loadAd/showAd, and GameSplashActivity passes SPLASH_ID to HNSplashMgr.showSplash.
 */
package com.dratarex.jytss;

public class AdConstant {
    public static final String SPLASH_ID = "";      // 开屏广告，GameSplashActivity中使用，替换上自己表上的广告配置ID
    public static final String REWARDVIDEO_ID = "1000007325";      // 激励视频广告，AppActivity中使用，替换上自己表上的广告配置ID
    public static final String FULLVIDEO_ID = "1000007320";      // 全屏视频广告，AppActivity中使用，替换上自己表上的广告配置ID
    public static final String BANNER_ID = "";      // 横幅广告，替换上自己表上的广告配置ID
    public static final String INTERSTITIAL_ID = "";      // 插屏广告，替换上自己表上的广告配置ID
    public static final String FEED_ID = "1000007321";      // feed广告，AppActivity中使用，替换上自己表上的广告配置ID


}
