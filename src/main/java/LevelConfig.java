/**
 * Tables indexed by level - 1: background and ground colours, terrain file, baseline offset from
 * bottom, and both tanks' spawn columns.
 */
public interface LevelConfig {
    final static int[] terrainColors = {0x66ccff, 0x999999, 0x669999, 0xff99cc, 0xffffff};
    final static int[] lineColors = {0x993300, 0x000000, 0x66cc66, 0x999999, 0x000000};

    final static String[] backgroundPaths = {"/back1.txt", "/back2.txt", "/back3.txt", "/back5.txt", "/back4.txt"};

    final static int[] terrainOffsets = {25, 25, 100, 25, 25};
    final static int[][] tankSpawns = {{27, 150}, {20, 160}, {7, 160}, {20, 160}, {46, 119}};
}
