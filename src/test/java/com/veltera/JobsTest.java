package com.veltera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JobsTest extends AppTestBase {

    @Test
    public void job01_startShowsLoginAfterInit() {
        launch();
        awaitScreen(Fragment01Login.class);
        assertTrue(serverGot("POST /api/Login/Init IMEI="));
        assertEquals(str(R.string.login_and_register), act.findViewById(com.veltera.tools.ActivityGViewBar.TITLETEXTVIEWID) == null ? "" : ((android.widget.TextView) act.findViewById(com.veltera.tools.ActivityGViewBar.TITLETEXTVIEWID)).getText().toString());
    }

    @Test
    public void job02_guestLoginOpensMainMenu() {
        launch();
        awaitScreen(Fragment01Login.class);
        click(str(R.string.visitors_experience));
        awaitScreen(Fragment08MainMenu.class);
        assertTrue(allText(), allText().contains("guest"));
    }
}
