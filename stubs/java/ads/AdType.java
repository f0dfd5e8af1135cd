// Stand-in for the Mobile Ads SDK's ad formats: those this app loads.
package ads;

public enum AdType {
    BANNER,
    INTERSTITIAL,
    REWARDED
}
