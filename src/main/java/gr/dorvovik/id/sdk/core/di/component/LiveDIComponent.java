/*
 * Joins the seven modules into one Dagger component that implements every DIComponent inject
 * method. DIProvider builds it through DaggerLiveDIComponent.
 */
package gr.dorvovik.id.sdk.core.di.component;

import dagger.Component;

import gr.dorvovik.id.sdk.core.di.DIComponent;
import gr.dorvovik.id.sdk.core.di.module.ConfigurationModule;
import gr.dorvovik.id.sdk.core.di.module.ContextModule;
import gr.dorvovik.id.sdk.core.di.module.LiveAdapterModule;
import gr.dorvovik.id.sdk.core.di.module.PresenterModule;
import gr.dorvovik.id.sdk.core.di.module.ServiceModule;
import gr.dorvovik.id.sdk.core.di.module.TransformerModule;
import gr.dorvovik.id.sdk.core.di.module.TransportModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        ContextModule.class,
        LiveAdapterModule.class,
        ServiceModule.class,
        TransformerModule.class,
        PresenterModule.class,
        TransportModule.class,
        ConfigurationModule.class
})
public interface LiveDIComponent extends DIComponent {

}
