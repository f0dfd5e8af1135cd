// Stand-in for the Mobile Ads SDK's ad loader, as AdInfoLoader's caller hands it in.
package adclient;

public interface AdInfoSource {
    String getVersion();
}
