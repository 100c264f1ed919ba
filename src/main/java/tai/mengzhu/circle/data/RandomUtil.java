/*
 * Returns a random int from begin inclusive to end exclusive; end must exceed begin.
 */
package tai.mengzhu.circle.data;

import java.util.Random;

public class RandomUtil {
    public static int randomInt(int begin, int end) {
        return new Random().nextInt(end - begin) + begin;
    }
}
