// Stand-in for the Mobile Ads SDK's internal parcel of a request configuration (f4.p_2).
package m4;

public final class v2_2 {
    public final f4.p_2 configuration;

    public v2_2(f4.p_2 configuration) {
        this.configuration = configuration;
    }
}
