package app.question.context;

/**
 * Its static fields are shared by every instance and every screen that reads them.
 */
public class QuestionContextState extends app.presentation.base.BaseTalkActivity {
    public static String lastId;
    public static boolean enabled;
    public static String lastTitle;

    static {
        // Set to non-null defaults so that readers never see null before the first write.
        QuestionContextState.enabled = true;
        QuestionContextState.lastId = "";
        QuestionContextState.lastTitle = "";
    }

    public QuestionContextState() {
        super();
    }
}
