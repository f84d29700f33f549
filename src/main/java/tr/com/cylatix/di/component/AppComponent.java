package tr.com.cylatix.di.component;

/**
 * Core dependencies for whole application
 */
public interface AppComponent extends CoreComponent {

    void setToken(String token);
}
