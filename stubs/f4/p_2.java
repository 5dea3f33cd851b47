// Stand-in for the Mobile Ads SDK's internal request configuration: a and b are the child-directed
// and under-age tags, -1 when unspecified.
package f4;

public final class p_2 {
    public int a = -1;
    public int b = -1;
}
