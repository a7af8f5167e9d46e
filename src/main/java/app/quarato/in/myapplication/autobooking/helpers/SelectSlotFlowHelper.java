package app.quarato.in.myapplication.autobooking.helpers;

/**
 * Helper to move between the pages of the select slot flow
 */
public class SelectSlotFlowHelper {
    /**
     * Always kept within 1..totalSteps by showNextPage and showPreviousPage.
     */
    private int currentStep;
    private int totalSteps;
    private FlowType flowType;
    private PageType currentPageType;

    /**
     * Enums to handle all types of flow
     */
    public enum FlowType {
        /**
         * The typeNo values are the numbers accepted by the constructor.
         */
        STOP_AND_TIME(111),
        TIME(222);

        public int typeNo;

        FlowType(int type) {
            typeNo = type;
        }
    }

    public enum PageType {
        SELECT_TIME,
        SELECT_TO_LOCATION,
        SELECT_FROM_LOCATION
    }


    /**
     * @param flowTypeNumber type number of the flow
     *                       Set flowType, totalSteps and current page type for current flow type
     */
    public SelectSlotFlowHelper(int flowTypeNumber) {
        // flowTypeNumber must be 111 or 222. Otherwise flowType stays null and the switch in
        // showSelectedPage throws a NullPointerException.
        if (flowTypeNumber == FlowType.TIME.typeNo) {
            flowType = FlowType.TIME;
            currentStep = 1;
            totalSteps = 1;
        } else if (flowTypeNumber == FlowType.STOP_AND_TIME.typeNo) {
            flowType = FlowType.STOP_AND_TIME;
            currentStep = 1;
            // Three pages: from location (1), to location (2), time (3).
            totalSteps = 3;
        }

        // show selected page
        showSelectedPage();
    }


    /**
     * Show the current page as per the added flowtype
     */
    private void showSelectedPage() {
        // TIME flow always shows SELECT_TIME. STOP_AND_TIME derives the page from currentStep.
        switch (flowType) {
            case TIME:
                currentPageType = PageType.SELECT_TIME;
                break;
            case STOP_AND_TIME: {
                if (currentStep == 1) {
                    currentPageType = PageType.SELECT_FROM_LOCATION;
                } else if (currentStep == 2) {
                    currentPageType = PageType.SELECT_TO_LOCATION;
                } else if (currentStep >= totalSteps) {
                    currentPageType = PageType.SELECT_TIME;
                }
                break;
            }
            default:
                break;
        }
    }

    // Show next page
    public void showNextPage() {
        // At the last step the step stays put, but the page is still re-evaluated.
        if (currentStep < totalSteps) {
            currentStep = currentStep + 1;
        }
        showSelectedPage();
    }

    // Show previous page
    public void showPreviousPage() {
        // Never goes below step 1.
        if (currentStep > 1) {
            currentStep = currentStep - 1;
        }
        showSelectedPage();
    }

    public PageType getCurrentPageType() {
        return currentPageType;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public FlowType getFlowType() {
        return flowType;
    }

    /**
     * Same value as getCurrentPageType.
     */
    public PageType getPage() {
        return currentPageType;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

}
