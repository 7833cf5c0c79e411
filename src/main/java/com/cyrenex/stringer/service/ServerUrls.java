/*
 * Returns fixed server endpoint addresses from static methods, so every endpoint string is defined
 * in one place and all share the same host and path prefix.
 */
package com.cyrenex.stringer.service;

/**
 * Contains Server urls
 */
public class ServerUrls {

    public static String loginUrl() {
        return "https://server.example/stringer_demo/applogin";
    }

    /**
     * Maps a dashboard tab index to its endpoint: 0 is today, 1 upcoming, 2 past, and 3 the
     * general dashboard. Any other index, such as -1 or 4, matches no case, so url keeps its
     * initial value and an empty string is returned. Callers must therefore pass only indexes 0 to
     * 3, or handle the empty result before making a request.
     */
    public static String dashboardUrl(int currentTab) {
        String url = "";
        switch (currentTab) {
            case 0:
                url = "https://server.example/stringer_demo/appdashboardToday";
                break;

            case 1:
                url = "https://server.example/stringer_demo/appdashboardUpcoming";
                break;

            case 2:
                url = "https://server.example/stringer_demo/appdashboardPast";
                break;

            case 3:
                url = "https://server.example/stringer_demo/appdashboard";
                break;

        }

        return url;

    }

    public static String bannersUrl() {
        return "https://server.example/stringer_demo/appGetBanners";
    }

    public static String taskDetailUrl() {
        return "https://server.example/stringer_demo/appTaskDetail";
    }

    public static String uploadTaskImageUrl() {
        return "https://server.example/stringer_demo/appUploadTaskImage";
    }

    public static String paymentUrl() {
        return "https://server.example/stringer_demo/appPayment";
    }

    public static String taskConfirmUrl() {
        return "https://server.example/stringer_demo/appTaskConfirm";
    }

    public static String tasksConfirmsUrl() {
        return "https://server.example/stringer_demo/appTasksConfirms";
    }

    public static String declineTaskReasonUrl() {
        return "https://server.example/stringer_demo/declineTaskReason";
    }

    public static String taskImageHashUrl() {
        return "https://server.example/stringer_demo/taskImageHashNumber";
    }

    public static String allStatesUrl() {
        return "https://server.example/stringer_demo/allStates";
    }

    public static String citiesUrl() {
        return "https://server.example/stringer_demo/getCities";
    }

    public static String otpUrl() {
        return "https://server.example/stringer_demo/getOTP";
    }

    public static String registrationDoneUrl() {
        return "https://server.example/stringer_demo/registrationStringerDone";
    }

}
