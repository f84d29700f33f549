/*
 * Base class for tests that need the stub server: JUnit runs AppDriver.startServer once before a
 * subclass's tests and StubServer.stop once after them.
 */
package tr.com.cylatix;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import tr.com.cylatix.stub.StubServer;

/** A test class whose app talks to the stand-in server: started once before the class, stopped after it. */
public abstract class AgainstStubServer {
    @BeforeClass
    public static void server() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
    }
}
