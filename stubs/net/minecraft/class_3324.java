// Stand-in for Minecraft's PlayerManager (intermediary class_3324): holds the operator list of the server folder.
package net.minecraft;

import java.io.File;

public class class_3324 {
    private final class_3326 opList = new class_3326(new File("ops.json"));

    public class_3326 method_14603() {
        return opList;
    }
}
