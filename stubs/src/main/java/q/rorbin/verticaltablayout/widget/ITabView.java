// Stand-in for the VerticalTabLayout view library: the parts a tab is made of (title; icon and badge unused).
package q.rorbin.verticaltablayout.widget;

public interface ITabView {

    class TabTitle {
        private final String content;

        private TabTitle(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

        /**
         * Only the text can be set here; the library's builder also takes text colors and size.
         */
        public static class Builder {
            private String content;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(content);
            }
        }
    }

    /**
     * Empty in this stub, with no Builder like the library's.
     */
    class TabIcon {
    }

    class TabBadge {
    }
}
