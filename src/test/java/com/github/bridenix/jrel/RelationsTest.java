/*
 * Tests associations between teams and players. Members relates a team to its players and TeamOf
 * relates a player to one team, and the two are converses. FANS uses the Members class
 * unidirectionally. Holders are created in field initializers, so each owner's holders share one
 * set.
 */
package com.github.bridenix.jrel;

import static org.junit.Assert.*;

import com.github.bridenix.jrel.association.*;
import com.github.bridenix.jrel.collection.SetListener;
import java.util.*;
import org.junit.Test;

public class RelationsTest {
    static class Members extends ToManyAssociation<Team, Player, MutableReference<Team>, TeamOf> {
        Members(Navigability navigability) { super(Team.class, Player.class, null, navigability); }
    }
    static class TeamOf extends ToOneAssociation<Player, Team, MutableReferences<Player>, Members> {
        TeamOf(Members converse) { super(Player.class, Team.class, converse, Navigability.BIDIRECTIONAL); }
    }
    /**
     * MEMBERS must exist before TEAM, whose constructor links the two. FANS keeps a null converse,
     * which is never used because unidirectional holders get no listener.
     */
    static final Members MEMBERS = new Members(Navigability.BIDIRECTIONAL), FANS = new Members(Navigability.UNIDIRECTIONAL);
    static final TeamOf TEAM = new TeamOf(MEMBERS);

    static class Team {
        /**
         * members is created first and gets a new set; fans then reads members from the half-built
         * Team and joins that set.
         */
        final MutableReferences<Player> members = MEMBERS.newReferenceHolder(this), fans = FANS.newReferenceHolder(this);
    }
    static class Player {
        final MutableReference<Team> team = TEAM.newReferenceHolder(this);
    }

    /**
     * JUnit makes a new test instance for each method, so each test starts with fresh teams and a
     * fresh player.
     */
    final Team red = new Team(), blue = new Team();
    final Player ann = new Player();

    @Test
    public void bidirectionalOneToMany() {
        red.members.add(ann);
        assertSame(red, ann.team.get());
        // Moving ann to blue must take her out of red's members through the converse listeners,
        // which the next assertions check.
        ann.team.set(blue);
        assertTrue(red.members.isEmpty());
        assertTrue(MEMBERS.test(blue, ann) && TEAM.test(ann, blue) && !MEMBERS.test(red, ann));
        assertSame(blue.members, MEMBERS.getReferenceHolder(blue));
        assertSame(TEAM, MEMBERS.getConverse());
        assertSame(MEMBERS, TEAM.getConverse());
        blue.members.remove(ann);
        assertNull(ann.team.get());
    }

    @Test
    public void unidirectional() {
        red.fans.add(ann);
        assertTrue(FANS.test(red, ann));
        assertSame(red.fans, FANS.getReferenceHolder(red));
        // Adding a fan leaves the player's team untouched.
        assertNull(ann.team.get());
    }

    @Test
    public void listenersHearEachChangeUntilRemoved() {
        List<Player> heard = new ArrayList<>();
        SetListener<Player> listener = new SetListener<Player>() {
            public void added(Player player) { heard.add(player); }
            public void removed(Player player) { heard.remove(player); }
        };
        red.members.asSet().addListener(listener);
        // Setting the team on the player side reaches red's member set through the converse, so
        // the test listener hears the add.
        ann.team.set(red);
        assertEquals(Collections.singletonList(ann), heard);
        red.members.remove(ann);
        red.members.asSet().removeListener(listener);
        red.members.add(ann);
        // After the listener is removed, the new add is not heard; the earlier remove had already
        // emptied the list.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void safeCastChecksExactTypes() {
        assertSame(MEMBERS, SafeCast.cast(MEMBERS, Team.class, Player.class));
        // Only exact types pass: a supertype or null as the first type throws ClassCastException.
        for (Class<?> type : Arrays.asList(Object.class, null)) {
            try {
                SafeCast.cast(MEMBERS, type, Player.class);
                fail();
            } catch (ClassCastException expected) {
            }
        }
    }
}
