/*
 * Replacement for the fixed-point math library MathFP that the game imports
 * (no registry serves it). A number is an int with 16 fraction bits; integer
 * arithmetic only, as on a CLDC 1.0 phone.
 * Only the members that Tank and Bullet call.
 */
package net.jscience.util;

public class MathFP {

    private static final int FRACTION = 16;
    private static final int PI = 205887;           // pi * 2^16
    private static final int HALF_PI = PI / 2;

    // decimal string, "9.82", to fixed point
    public static int toFP(String s) {
        int dot = s.indexOf('.');
        long fraction = 0, scale = 1;
        for (int i = dot + 1; i < s.length(); i++) {
            fraction = fraction * 10 + (s.charAt(i) - '0');
            scale *= 10;
        }
        // Needs a dot, else throws, and "-0.5" gives +0.5, where MathFP parses both.
        return toFP(Integer.parseInt(s.substring(0, dot))) + (int) ((fraction << FRACTION) / scale);
    }

    // int to fixed point
    public static int toFP(int i) {
        return i << FRACTION;
    }

    // fixed point to int
    public static int toInt(int f) {
        return f >> FRACTION;
    }

    // sum
    public static int add(int x, int y) {
        return x + y;
    }

    // difference
    public static int sub(int x, int y) {
        return x - y;
    }

    // product
    public static int mul(int x, int y) {
        return (int) (((long) x * y) >> FRACTION);
    }

    // sine of an angle in radians
    public static int sin(int x) {
        x %= 2 * PI;
        if (x > PI) x -= 2 * PI;
        if (x < -PI) x += 2 * PI;
        if (x > HALF_PI) x = PI - x;
        if (x < -HALF_PI) x = -PI - x;
        // Taylor series: x - x^3/3! + x^5/5! - x^7/7!
        int x2 = mul(x, x);
        int term = x, sum = x;
        for (int n = 2; n <= 6; n += 2) {
            term = -mul(term, x2) / (n * (n + 1));
            sum += term;
        }
        return sum;
    }

    // cosine of an angle in radians
    public static int cos(int x) {
        return sin(x + HALF_PI);
    }
}
