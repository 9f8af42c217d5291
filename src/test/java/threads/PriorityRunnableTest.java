package threads;

import static org.junit.Assert.assertEquals;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriorityRunnableTest {
    @Test
    public void delegateRunsAtTheGivenPriority() {
        List<Integer> priorities = new ArrayList<>();
        new PriorityRunnable(() -> priorities.add(Process.getThreadPriority(Process.myTid())), Process.THREAD_PRIORITY_BACKGROUND).run();
        assertEquals(List.of(Process.THREAD_PRIORITY_BACKGROUND), priorities);
    }
}
