/*
 * Pairs a zk.a_2 mutex with a Subscriber that starts null and can be set later. equals and
 * hashCode cover both fields, so an instance's hash changes when subscriber is assigned; an
 * instance held in a hashed collection must keep its subscriber unchanged while it is there.
 */
package session;

import app.channels.f0_2;

import model.Subscriber;

public final class Dependency {
    public final zk.a_2 mutex;
    public Subscriber subscriber;

    public Dependency(zk.d_2 mutexState) {
        zk.a_2 mutex = mutexState;
        this.mutex = mutex;
        this.subscriber = null;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Dependency)) {
            return false;
        }
        Dependency dependency = (Dependency) other;
        zk.a_2 mutex2 = dependency.mutex;
        if (!f0_2.G(this.mutex, mutex2)) {
            return false;
        }
        if (!f0_2.G(this.subscriber, dependency.subscriber)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = this.mutex.hashCode() * 31;
        Subscriber subscriber = this.subscriber;
        // A null subscriber adds 0, so two instances with the same mutex and no subscriber hash
        // alike.
        return hashCode + (subscriber == null ? 0 : subscriber.hashCode());
    }

    public final String toString() {
        return "Dependency(mutex=" + this.mutex + ", subscriber=" + this.subscriber + ")";
    }
}
