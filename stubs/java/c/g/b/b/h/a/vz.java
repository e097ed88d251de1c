// Stand-in for Google Mobile Ads (AdMob) internal mediation adapter creator, under the shrunk name
// the app uses.
package c.g.b.b.h.a;

public final class vz {
}
