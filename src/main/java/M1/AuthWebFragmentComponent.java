/*
 * Injection entry point; HiltFragment casts its generated component to this type to fill
 * AuthWebFragment's fields.
 */
package M1;

public interface AuthWebFragmentComponent {
    void inject(AuthWebFragment authWebFragment);
}
