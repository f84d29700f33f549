/*
 * Holds a push's look as read from JSON, with no setters; names and paths here are resolved
 * elsewhere, such as icon names and sounds by ObsalioUtils.
 */
package com.obsalio;

import java.util.List;

/**
 * How a push looks: its texts, colours, sound, pictures and style (1 big picture, 2 slider, 3 carousel, 4 product discovery, 5 banner).
 */
public class ObsalioPushStyle {
    private String contentTitle;
    private String contentText;
    private String bigContentTitle;
    private String bigContentText;
    private String subText;
    /**
     * Name of a raw resource of the app, with or without extension; ObsalioUtils.getSoundUri gives
     * null when the app has none.
     */
    private String sound;
    /**
     * Colours stay strings; nothing here parses them.
     */
    private String lightColor;
    private String accentColor;
    private String textColor;
    /**
     * 0 when the JSON has no textFontSize.
     */
    private float textFontSize;
    /**
     * Drawable name; ObsalioUtils.getSmallIconId falls back to the app's own icon when it is empty
     * or unknown.
     */
    private String smallIconName;
    private String largeIconPath;
    private String bigPicturePath;
    private String backgroundImagePath;
    private String leftBannerImagePath;
    private String middleBannerImagePath;
    private String rightBannerImagePath;
    private String bannerText;
    /**
     * Items for the slider, carousel and product discovery styles, in the order the JSON lists
     * them.
     */
    private List<ObsalioCarouselObject> carouselObjects;
    /**
     * The style code listed above; 0 when the JSON has none.
     */
    private int pushStyle;
    private boolean highPriority;
    /**
     * Read through shouldVibrate rather than an is-getter.
     */
    private boolean vibrate;

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public String getBigContentTitle() {
        return bigContentTitle;
    }

    public String getBigContentText() {
        return bigContentText;
    }

    public String getSubText() {
        return subText;
    }

    public String getSound() {
        return sound;
    }

    public String getLightColor() {
        return lightColor;
    }

    public String getAccentColor() {
        return accentColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public float getTextFontSize() {
        return textFontSize;
    }

    public String getSmallIconName() {
        return smallIconName;
    }

    public String getLargeIconPath() {
        return largeIconPath;
    }

    public String getBigPicturePath() {
        return bigPicturePath;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public String getLeftBannerImagePath() {
        return leftBannerImagePath;
    }

    public String getMiddleBannerImagePath() {
        return middleBannerImagePath;
    }

    public String getRightBannerImagePath() {
        return rightBannerImagePath;
    }

    public String getBannerText() {
        return bannerText;
    }

    public List<ObsalioCarouselObject> getCarouselObjects() {
        return carouselObjects;
    }

    public int getPushStyle() {
        return pushStyle;
    }

    public boolean isHighPriority() {
        return highPriority;
    }

    public boolean shouldVibrate() {
        return vibrate;
    }
}
