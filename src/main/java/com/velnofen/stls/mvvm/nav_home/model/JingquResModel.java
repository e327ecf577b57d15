/*
 * Maps the scenic-spot reply, where rows sit under results.states rather than data, so they are
 * reached through getResults().getStates().
 */
package com.velnofen.stls.mvvm.nav_home.model;

import java.util.List;

/**
 * The JINGQU_LIULIANG reply: visitors now and the most allowed, per scenic spot.
 */
public class JingquResModel {

    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {

        private List<StatesBean> states;

        public List<StatesBean> getStates() {
            return states;
        }

        public static class StatesBean {

            private String name;
            private String level;
            /**
             * Both counts read 0 if never set. A fill share such as inNum 300 over maxNum 1000 is
             * 30%, but with int division 300/1000 is 0, and maxNum 0 would divide by zero.
             */
            private int maxNum;
            private int inNum;

            public String getName() {
                return name;
            }

            public String getLevel() {
                return level;
            }

            public int getMaxNum() {
                return maxNum;
            }

            public int getInNum() {
                return inNum;
            }
        }
    }
}
