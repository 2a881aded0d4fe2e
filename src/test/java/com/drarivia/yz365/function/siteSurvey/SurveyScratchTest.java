package com.drarivia.yz365.function.siteSurvey;

import com.drarivia.yz365.host.AppTest;

import org.junit.Test;

public class SurveyScratchTest extends AppTest {
    @Test
    public void look() {
        login("13800000001", "PASSWORD_PLACEHOLDER");
        System.out.println(phone.screen());
        phone.tap("现场查勘");
        System.out.println(phone.screen());
    }
}
