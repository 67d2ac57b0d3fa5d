// Stands in for the presentation engine's memory manager (com.tf.show.util.ShowMemoryManager).
package com.tf.show.util;

import java.util.ArrayList;
import java.util.List;

/** Frees what its controllers hold when memory runs low. */
public class ShowMemoryManager {
    private static ShowMemoryManager instance;
    private final List<MemoryController> controllers = new ArrayList<>();

    /** Something that holds memory it can give back. */
    public interface MemoryController {
        void releaseMemory();
    }

    public static void setInstance(ShowMemoryManager manager) {
        instance = manager;
    }

    public static ShowMemoryManager getInstance() {
        return instance;
    }

    public void addMemoryController(MemoryController controller) {
        this.controllers.add(controller);
    }

    /** Asks every controller to free what it can. */
    public void releaseMemory() {
        for (MemoryController controller : this.controllers) {
            controller.releaseMemory();
        }
    }
}
