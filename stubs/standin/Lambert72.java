// Stand-in for the transit server's coordinate conversion, which can't be had here (see README, "Stand-ins").
package standin;

/**
 * WGS84 latitude/longitude to Belgian Lambert 72 (EPSG:31370) metres, as the transit stand-in
 * server answers coordinaten/convert: the WGS84 position is moved to the BD72 datum by a
 * geocentric translation, then projected with the Lambert conformal conic on the Hayford 1924
 * ellipsoid. Good to a few metres, which is ample for stops near a user.
 */
final class Lambert72 {

    private static final double WGS84_A = 6378137.0;
    private static final double WGS84_E2 = (2 - 1 / 298.257223563) / 298.257223563;
    private static final double HAYFORD_A = 6378388.0;
    private static final double HAYFORD_E2 = (2 - 1 / 297.0) / 297.0;
    /** WGS84 to BD72 geocentric shift, metres. */
    private static final double DX = 106.8686;
    private static final double DY = -52.2978;
    private static final double DZ = 103.7239;

    private static final double PHI1 = Math.toRadians(51.16666723333333);
    private static final double PHI2 = Math.toRadians(49.8333339);
    private static final double LAMBDA0 = Math.toRadians(4.367486666666666);
    private static final double X0 = 150000.013;
    private static final double Y0 = 5400088.438;

    private Lambert72() {
    }

    /** Returns {x, y} in metres. */
    static double[] fromWgs84(double latitude, double longitude) {
        double phi = Math.toRadians(latitude);
        double lambda = Math.toRadians(longitude);
        double n84 = WGS84_A / Math.sqrt(1 - WGS84_E2 * Math.sin(phi) * Math.sin(phi));
        double x = n84 * Math.cos(phi) * Math.cos(lambda) + DX;
        double y = n84 * Math.cos(phi) * Math.sin(lambda) + DY;
        double z = n84 * (1 - WGS84_E2) * Math.sin(phi) + DZ;

        double p = Math.hypot(x, y);
        lambda = Math.atan2(y, x);
        phi = Math.atan2(z, p * (1 - HAYFORD_E2));
        for (int i = 0; i < 5; i++) {
            double n = HAYFORD_A / Math.sqrt(1 - HAYFORD_E2 * Math.sin(phi) * Math.sin(phi));
            phi = Math.atan2(z + HAYFORD_E2 * n * Math.sin(phi), p);
        }

        double e = Math.sqrt(HAYFORD_E2);
        double n = (Math.log(m(PHI1)) - Math.log(m(PHI2))) / (Math.log(t(PHI1, e)) - Math.log(t(PHI2, e)));
        double rho = HAYFORD_A * m(PHI1) / (n * Math.pow(t(PHI1, e), n)) * Math.pow(t(phi, e), n);
        double theta = n * (lambda - LAMBDA0);
        return new double[] {X0 + rho * Math.sin(theta), Y0 - rho * Math.cos(theta)};
    }

    private static double m(double phi) {
        return Math.cos(phi) / Math.sqrt(1 - HAYFORD_E2 * Math.sin(phi) * Math.sin(phi));
    }

    private static double t(double phi, double e) {
        return Math.tan(Math.PI / 4 - phi / 2) / Math.pow((1 - e * Math.sin(phi)) / (1 + e * Math.sin(phi)), e / 2);
    }
}
