// Stand-in for the game's ProblemReporter; the stand-in readers and writers report nothing.
package net.minecraft.util;

public interface ProblemReporter {
    ProblemReporter DISCARDING = new ProblemReporter() {
    };
}
